/*
 * Supplies SdkLogWebService through the module's providesSdkLogWebService method, from a Ktor
 * HttpClient and an SdkConfigProvider. The stored providers are resolved on each get(), client
 * first, and passed with the module to the static method of the same name, which calls the module
 * and refuses a null result.
 */
package com.solrivia.credentials.di;

import com.solrivia.credentials.SdkConfigProvider;
import com.solrivia.credentials.SdkLogWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.ktor.client.HttpClient;

public final class RotatorModule_ProvidesSdkLogWebServiceFactory implements Factory<SdkLogWebService> {
  private final RotatorModule module;

  private final Provider<HttpClient> httpClientProvider;

  /**
   * Named like the config type but holds a Provider of it; each get() call asks it for an
   * SdkConfigProvider.
   */
  private final Provider<SdkConfigProvider> sdkConfigProvider;

  public RotatorModule_ProvidesSdkLogWebServiceFactory(RotatorModule module,
      Provider<HttpClient> httpClientProvider, Provider<SdkConfigProvider> sdkConfigProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.sdkConfigProvider = sdkConfigProvider;
  }

  @Override
  public SdkLogWebService get() {
    return providesSdkLogWebService(module, httpClientProvider.get(), sdkConfigProvider.get());
  }

  public static RotatorModule_ProvidesSdkLogWebServiceFactory create(RotatorModule module,
      Provider<HttpClient> httpClientProvider, Provider<SdkConfigProvider> sdkConfigProvider) {
    return new RotatorModule_ProvidesSdkLogWebServiceFactory(module, httpClientProvider, sdkConfigProvider);
  }

  public static SdkLogWebService providesSdkLogWebService(RotatorModule module,
      HttpClient httpClient, SdkConfigProvider sdkConfigProvider) {
    // NullPointerException is raised for a null module result, so callers of get() only ever see a
    // non-null web service.
    return Preconditions.checkNotNullFromProvides(module.providesSdkLogWebService(httpClient, sdkConfigProvider));
  }
}
