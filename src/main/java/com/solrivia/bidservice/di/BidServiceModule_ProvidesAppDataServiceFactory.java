/*
 * Supplies AppDataService to Dagger through BidServiceModule.providesAppDataService. Each get call
 * reads the Context provider and passes the value with the stored module to the static helper,
 * which performs the actual module call.
 */
package com.solrivia.bidservice.di;

import android.content.Context;

import com.solrivia.bidservice.AppDataService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BidServiceModule_ProvidesAppDataServiceFactory implements Factory<AppDataService> {
  private final BidServiceModule module;

  private final Provider<Context> contextProvider;

  public BidServiceModule_ProvidesAppDataServiceFactory(BidServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDataService get() {
    return providesAppDataService(module, contextProvider.get());
  }

  public static BidServiceModule_ProvidesAppDataServiceFactory create(BidServiceModule module,
      Provider<Context> contextProvider) {
    return new BidServiceModule_ProvidesAppDataServiceFactory(module, contextProvider);
  }

  public static AppDataService providesAppDataService(BidServiceModule instance, Context context) {
    // Rejects a null return from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAppDataService(context));
  }
}
