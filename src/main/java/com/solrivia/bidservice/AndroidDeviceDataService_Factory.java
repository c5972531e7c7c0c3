/*
 * Builds AndroidDeviceDataService objects for Dagger from three injected providers: an Android
 * Context, a LastRefreshIpTimestampHolder and a GAIDProvider. The static create method wraps the
 * providers once. Each later get call pulls a value from every provider and passes them to
 * newInstance, which calls the constructor directly.
 */
package com.solrivia.bidservice;

import android.content.Context;

import com.solrivia.mobile.lastRefreshIpTimestampHolder.LastRefreshIpTimestampHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AndroidDeviceDataService_Factory implements Factory<AndroidDeviceDataService> {
  private final Provider<Context> contextProvider;

  private final Provider<LastRefreshIpTimestampHolder> lastRefreshIpTimestampHolderProvider;

  private final Provider<GAIDProvider> gaidProvider;

  public AndroidDeviceDataService_Factory(Provider<Context> contextProvider,
      Provider<LastRefreshIpTimestampHolder> lastRefreshIpTimestampHolderProvider,
      Provider<GAIDProvider> gaidProvider) {
    this.contextProvider = contextProvider;
    this.lastRefreshIpTimestampHolderProvider = lastRefreshIpTimestampHolderProvider;
    this.gaidProvider = gaidProvider;
  }

  @Override
  public AndroidDeviceDataService get() {
    // Java evaluates the three provider calls left to right, so a provider that throws stops the
    // later ones from being queried and no service is built.
    return newInstance(contextProvider.get(), lastRefreshIpTimestampHolderProvider.get(), gaidProvider.get());
  }

  public static AndroidDeviceDataService_Factory create(Provider<Context> contextProvider,
      Provider<LastRefreshIpTimestampHolder> lastRefreshIpTimestampHolderProvider,
      Provider<GAIDProvider> gaidProvider) {
    return new AndroidDeviceDataService_Factory(contextProvider, lastRefreshIpTimestampHolderProvider, gaidProvider);
  }

  /**
   * Callers that already hold the three dependencies can use this directly and bypass the
   * providers; each call returns a new object.
   */
  public static AndroidDeviceDataService newInstance(Context context,
      LastRefreshIpTimestampHolder lastRefreshIpTimestampHolder, GAIDProvider gaidProvider) {
    return new AndroidDeviceDataService(context, lastRefreshIpTimestampHolder, gaidProvider);
  }
}
