/*
 * Lets Dagger obtain an AndroidContextDeviceDataSource by delegating to
 * BidServiceModule.providesAndroidContextDeviceDataSource. It is built from the stored module and
 * a Context read from the provider on every get call. Whether repeated calls share one object
 * depends entirely on what the module method returns.
 */
package com.solrivia.bidservice.di;

import android.content.Context;

import com.solrivia.mobile.context.AndroidContextDeviceDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BidServiceModule_ProvidesAndroidContextDeviceDataSourceFactory implements Factory<AndroidContextDeviceDataSource> {
  private final BidServiceModule module;

  private final Provider<Context> contextProvider;

  public BidServiceModule_ProvidesAndroidContextDeviceDataSourceFactory(BidServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidContextDeviceDataSource get() {
    return providesAndroidContextDeviceDataSource(module, contextProvider.get());
  }

  public static BidServiceModule_ProvidesAndroidContextDeviceDataSourceFactory create(
      BidServiceModule module, Provider<Context> contextProvider) {
    return new BidServiceModule_ProvidesAndroidContextDeviceDataSourceFactory(module, contextProvider);
  }

  public static AndroidContextDeviceDataSource providesAndroidContextDeviceDataSource(
      BidServiceModule instance, Context context) {
    // A null result from the module method becomes a NullPointerException here instead of
    // propagating into the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesAndroidContextDeviceDataSource(context));
  }
}
