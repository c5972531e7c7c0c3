/*
 * Supplies MediationWebService through the module's providesMediationWebService method. get()
 * resolves the Ktor HttpClient and then the SdkConfigProvider from their providers, and hands both
 * with the module to the static method of the same name, which calls the module and enforces a
 * non-null result.
 */
package com.solrivia.credentials.di;

import com.solrivia.credentials.MediationWebService;
import com.solrivia.credentials.SdkConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.ktor.client.HttpClient;

public final class RotatorModule_ProvidesMediationWebServiceFactory implements Factory<MediationWebService> {
  private final RotatorModule module;

  private final Provider<HttpClient> httpClientProvider;

  /**
   * Despite its name this field is a Provider of SdkConfigProvider, not a config provider itself;
   * get() must call it to obtain one.
   */
  private final Provider<SdkConfigProvider> sdkConfigProvider;

  public RotatorModule_ProvidesMediationWebServiceFactory(RotatorModule module,
      Provider<HttpClient> httpClientProvider, Provider<SdkConfigProvider> sdkConfigProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.sdkConfigProvider = sdkConfigProvider;
  }

  @Override
  public MediationWebService get() {
    return providesMediationWebService(module, httpClientProvider.get(), sdkConfigProvider.get());
  }

  public static RotatorModule_ProvidesMediationWebServiceFactory create(RotatorModule module,
      Provider<HttpClient> httpClientProvider, Provider<SdkConfigProvider> sdkConfigProvider) {
    return new RotatorModule_ProvidesMediationWebServiceFactory(module, httpClientProvider, sdkConfigProvider);
  }

  public static MediationWebService providesMediationWebService(RotatorModule module,
      HttpClient httpClient, SdkConfigProvider sdkConfigProvider) {
    // NullPointerException is thrown here if the module yields null, so the failure surfaces when
    // the dependency is requested.
    return Preconditions.checkNotNullFromProvides(module.providesMediationWebService(httpClient, sdkConfigProvider));
  }
}
