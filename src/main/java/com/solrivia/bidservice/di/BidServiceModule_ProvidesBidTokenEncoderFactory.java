/*
 * Supplies BidTokenEncoder to Dagger from BidServiceModule.providesBidTokenEncoder, which needs no
 * other dependency. The factory therefore holds only the module, and get simply forwards to the
 * static helper.
 */
package com.solrivia.bidservice.di;

import com.solrivia.bidservice.token.BidTokenEncoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BidServiceModule_ProvidesBidTokenEncoderFactory implements Factory<BidTokenEncoder> {
  private final BidServiceModule module;

  public BidServiceModule_ProvidesBidTokenEncoderFactory(BidServiceModule module) {
    this.module = module;
  }

  @Override
  public BidTokenEncoder get() {
    return providesBidTokenEncoder(module);
  }

  public static BidServiceModule_ProvidesBidTokenEncoderFactory create(BidServiceModule module) {
    return new BidServiceModule_ProvidesBidTokenEncoderFactory(module);
  }

  public static BidTokenEncoder providesBidTokenEncoder(BidServiceModule instance) {
    // A null encoder from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesBidTokenEncoder());
  }
}
