/*
 * Lets Dagger obtain an AndroidContextAppDataSource by delegating to
 * BidServiceModule.providesAndroidContextAppDataSource. The factory keeps the module instance and
 * a Context provider. On each get it reads the Context and routes it through the static helper,
 * which code holding a module and a Context can also call directly.
 */
package com.solrivia.bidservice.di;

import android.content.Context;

import com.solrivia.mobile.context.AndroidContextAppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BidServiceModule_ProvidesAndroidContextAppDataSourceFactory implements Factory<AndroidContextAppDataSource> {
  private final BidServiceModule module;

  private final Provider<Context> contextProvider;

  public BidServiceModule_ProvidesAndroidContextAppDataSourceFactory(BidServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidContextAppDataSource get() {
    return providesAndroidContextAppDataSource(module, contextProvider.get());
  }

  public static BidServiceModule_ProvidesAndroidContextAppDataSourceFactory create(
      BidServiceModule module, Provider<Context> contextProvider) {
    return new BidServiceModule_ProvidesAndroidContextAppDataSourceFactory(module, contextProvider);
  }

  public static AndroidContextAppDataSource providesAndroidContextAppDataSource(
      BidServiceModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null data source never reaches whatever depends on it.
    return Preconditions.checkNotNullFromProvides(instance.providesAndroidContextAppDataSource(context));
  }
}
