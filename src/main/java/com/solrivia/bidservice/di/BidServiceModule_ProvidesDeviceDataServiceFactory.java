/*
 * Produces DeviceDataService by passing a Context, a LastRefreshIpTimestampHolder and a
 * GAIDProvider to BidServiceModule.providesDeviceDataService. These are the same three dependency
 * types that AndroidDeviceDataService_Factory takes. Unlike that factory, this one delegates
 * construction to the module and exposes the DeviceDataService type. get resolves the providers in
 * order and routes them through the null-checking static helper.
 */
package com.solrivia.bidservice.di;

import android.content.Context;

import com.solrivia.bidservice.DeviceDataService;
import com.solrivia.bidservice.GAIDProvider;
import com.solrivia.mobile.lastRefreshIpTimestampHolder.LastRefreshIpTimestampHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BidServiceModule_ProvidesDeviceDataServiceFactory implements Factory<DeviceDataService> {
  private final BidServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LastRefreshIpTimestampHolder> lastRefreshIpTimestampHolderProvider;

  private final Provider<GAIDProvider> gaidProvider;

  public BidServiceModule_ProvidesDeviceDataServiceFactory(BidServiceModule module,
      Provider<Context> contextProvider,
      Provider<LastRefreshIpTimestampHolder> lastRefreshIpTimestampHolderProvider,
      Provider<GAIDProvider> gaidProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.lastRefreshIpTimestampHolderProvider = lastRefreshIpTimestampHolderProvider;
    this.gaidProvider = gaidProvider;
  }

  @Override
  public DeviceDataService get() {
    // Context is read first, then the timestamp holder, then the GAID provider; if one throws, the
    // module method is never reached.
    return providesDeviceDataService(module, contextProvider.get(), lastRefreshIpTimestampHolderProvider.get(), gaidProvider.get());
  }

  public static BidServiceModule_ProvidesDeviceDataServiceFactory create(BidServiceModule module,
      Provider<Context> contextProvider,
      Provider<LastRefreshIpTimestampHolder> lastRefreshIpTimestampHolderProvider,
      Provider<GAIDProvider> gaidProvider) {
    return new BidServiceModule_ProvidesDeviceDataServiceFactory(module, contextProvider, lastRefreshIpTimestampHolderProvider, gaidProvider);
  }

  public static DeviceDataService providesDeviceDataService(BidServiceModule instance,
      Context context, LastRefreshIpTimestampHolder lastRefreshIpTimestampHolder,
      GAIDProvider gaidProvider) {
    // The module may return any DeviceDataService, but it may not return null. A null becomes a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesDeviceDataService(context, lastRefreshIpTimestampHolder, gaidProvider));
  }
}
