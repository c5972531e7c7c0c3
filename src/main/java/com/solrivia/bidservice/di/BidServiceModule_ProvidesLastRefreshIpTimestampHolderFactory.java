/*
 * Hands out the LastRefreshIpTimestampHolder built by the module's no-argument
 * providesLastRefreshIpTimestampHolder method. get() and the static helper both go through a null
 * check on the result.
 */
package com.solrivia.bidservice.di;

import com.solrivia.mobile.lastRefreshIpTimestampHolder.LastRefreshIpTimestampHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BidServiceModule_ProvidesLastRefreshIpTimestampHolderFactory implements Factory<LastRefreshIpTimestampHolder> {
  private final BidServiceModule module;

  public BidServiceModule_ProvidesLastRefreshIpTimestampHolderFactory(BidServiceModule module) {
    this.module = module;
  }

  @Override
  public LastRefreshIpTimestampHolder get() {
    // This class caches nothing, so each call asks the module again. Whether holders are shared is
    // up to the module method.
    return providesLastRefreshIpTimestampHolder(module);
  }

  public static BidServiceModule_ProvidesLastRefreshIpTimestampHolderFactory create(
      BidServiceModule module) {
    return new BidServiceModule_ProvidesLastRefreshIpTimestampHolderFactory(module);
  }

  public static LastRefreshIpTimestampHolder providesLastRefreshIpTimestampHolder(
      BidServiceModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesLastRefreshIpTimestampHolder());
  }
}
