/*
 * Turns the module's providesSamplingDecider into a factory that needs only the module. get() and
 * the static helper both null-check the returned SamplingDecider.
 */
package com.solrivia.bidservice.di;

import com.solrivia.mobile.context.SamplingDecider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BidServiceModule_ProvidesSamplingDeciderFactory implements Factory<SamplingDecider> {
  private final BidServiceModule module;

  public BidServiceModule_ProvidesSamplingDeciderFactory(BidServiceModule module) {
    this.module = module;
  }

  @Override
  public SamplingDecider get() {
    // The module is asked again on every call, since no instance is kept.
    return providesSamplingDecider(module);
  }

  public static BidServiceModule_ProvidesSamplingDeciderFactory create(BidServiceModule module) {
    return new BidServiceModule_ProvidesSamplingDeciderFactory(module);
  }

  public static SamplingDecider providesSamplingDecider(BidServiceModule instance) {
    // checkNotNullFromProvides turns a null SamplingDecider into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesSamplingDecider());
  }
}
