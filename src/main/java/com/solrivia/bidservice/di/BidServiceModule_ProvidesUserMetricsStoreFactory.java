/*
 * Provides a UserMetricsStore by handing the module's providesUserMetricsStore a Context. The
 * Context is fetched from contextProvider each time get() runs. create ties the factory to the
 * module and the Context provider. Callers holding a Context can use the static method, and both
 * paths reject a null store.
 */
package com.solrivia.bidservice.di;

import android.content.Context;

import com.solrivia.mobile.context.UserMetricsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BidServiceModule_ProvidesUserMetricsStoreFactory implements Factory<UserMetricsStore> {
  private final BidServiceModule module;

  private final Provider<Context> contextProvider;

  public BidServiceModule_ProvidesUserMetricsStoreFactory(BidServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserMetricsStore get() {
    // The Context is looked up per request, so a new lookup accompanies every store request.
    return providesUserMetricsStore(module, contextProvider.get());
  }

  public static BidServiceModule_ProvidesUserMetricsStoreFactory create(BidServiceModule module,
      Provider<Context> contextProvider) {
    return new BidServiceModule_ProvidesUserMetricsStoreFactory(module, contextProvider);
  }

  public static UserMetricsStore providesUserMetricsStore(BidServiceModule instance,
      Context context) {
    // A null store from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesUserMetricsStore(context));
  }
}
