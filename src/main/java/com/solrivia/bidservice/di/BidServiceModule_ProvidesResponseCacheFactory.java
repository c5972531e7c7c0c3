/*
 * Wraps the module's no-argument providesResponseCache in a factory. get() and the static helper
 * both return the module's result after a null check.
 */
package com.solrivia.bidservice.di;

import com.solrivia.bidservice.ResponseCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BidServiceModule_ProvidesResponseCacheFactory implements Factory<ResponseCache> {
  private final BidServiceModule module;

  public BidServiceModule_ProvidesResponseCacheFactory(BidServiceModule module) {
    this.module = module;
  }

  @Override
  public ResponseCache get() {
    // Each call delegates to the module, and this class stores no cache instance.
    return providesResponseCache(module);
  }

  public static BidServiceModule_ProvidesResponseCacheFactory create(BidServiceModule module) {
    return new BidServiceModule_ProvidesResponseCacheFactory(module);
  }

  public static ResponseCache providesResponseCache(BidServiceModule instance) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesResponseCache());
  }
}
