/*
 * Supplies ContextConfigRepository to Dagger via BidServiceModule.providesContextConfigRepository,
 * using a Context read from the provider on every get call. The same repository type is consumed
 * by both the BidWebService and ContextBuilder factories in this document.
 */
package com.solrivia.bidservice.di;

import android.content.Context;

import com.solrivia.mobile.context.ContextConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BidServiceModule_ProvidesContextConfigRepositoryFactory implements Factory<ContextConfigRepository> {
  private final BidServiceModule module;

  private final Provider<Context> contextProvider;

  public BidServiceModule_ProvidesContextConfigRepositoryFactory(BidServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextConfigRepository get() {
    return providesContextConfigRepository(module, contextProvider.get());
  }

  public static BidServiceModule_ProvidesContextConfigRepositoryFactory create(
      BidServiceModule module, Provider<Context> contextProvider) {
    return new BidServiceModule_ProvidesContextConfigRepositoryFactory(module, contextProvider);
  }

  public static ContextConfigRepository providesContextConfigRepository(BidServiceModule instance,
      Context context) {
    // A null repository returned by the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesContextConfigRepository(context));
  }
}
