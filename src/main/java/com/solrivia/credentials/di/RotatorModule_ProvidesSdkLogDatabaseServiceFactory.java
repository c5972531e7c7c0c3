/*
 * Supplies SdkLogDatabaseService by handing an Android Context to the module's
 * providesSdkLogDatabaseService method. get() resolves the context provider on each call and
 * passes the result, with the stored module, to the static method, which rejects a null result.
 */
package com.solrivia.credentials.di;

import android.content.Context;

import com.solrivia.credentials.SdkLogDatabaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RotatorModule_ProvidesSdkLogDatabaseServiceFactory implements Factory<SdkLogDatabaseService> {
  private final RotatorModule module;

  private final Provider<Context> contextProvider;

  public RotatorModule_ProvidesSdkLogDatabaseServiceFactory(RotatorModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SdkLogDatabaseService get() {
    return providesSdkLogDatabaseService(module, contextProvider.get());
  }

  public static RotatorModule_ProvidesSdkLogDatabaseServiceFactory create(RotatorModule module,
      Provider<Context> contextProvider) {
    return new RotatorModule_ProvidesSdkLogDatabaseServiceFactory(module, contextProvider);
  }

  public static SdkLogDatabaseService providesSdkLogDatabaseService(RotatorModule module,
      Context context) {
    // Throws NullPointerException if the module returns null, so the request fails here instead of
    // later when the service is used.
    return Preconditions.checkNotNullFromProvides(module.providesSdkLogDatabaseService(context));
  }
}
