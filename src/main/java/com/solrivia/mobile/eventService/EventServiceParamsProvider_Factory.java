/*
 * Lets the dependency graph build EventServiceParamsProvider on demand. create wraps the context,
 * device-data and app-data providers. get resolves them in that order and passes the values to
 * newInstance, which calls the constructor. Nothing is cached here, so any single-instance
 * behaviour has to come from whatever holds this factory.
 */
package com.solrivia.mobile.eventService;

import android.content.Context;

import com.solrivia.bidservice.AppDataService;
import com.solrivia.bidservice.DeviceDataService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds an EventServiceParamsProvider from three providers. Each get() asks every provider again
 * and constructs a new instance.
 */
public final class EventServiceParamsProvider_Factory implements Factory<EventServiceParamsProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceDataService> deviceDataProvider;

  private final Provider<AppDataService> appDataProvider;

  public EventServiceParamsProvider_Factory(Provider<Context> contextProvider,
      Provider<DeviceDataService> deviceDataProvider, Provider<AppDataService> appDataProvider) {
    this.contextProvider = contextProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.appDataProvider = appDataProvider;
  }

  @Override
  public EventServiceParamsProvider get() {
    return newInstance(contextProvider.get(), deviceDataProvider.get(), appDataProvider.get());
  }

  public static EventServiceParamsProvider_Factory create(Provider<Context> contextProvider,
      Provider<DeviceDataService> deviceDataProvider, Provider<AppDataService> appDataProvider) {
    return new EventServiceParamsProvider_Factory(contextProvider, deviceDataProvider, appDataProvider);
  }

  /**
   * Static, so code that already has the three values can build the provider without any Provider
   * wrapping.
   */
  public static EventServiceParamsProvider newInstance(Context context,
      DeviceDataService deviceData, AppDataService appData) {
    return new EventServiceParamsProvider(context, deviceData, appData);
  }
}
