/*
 * Builds a PingEventWebService from an HttpClient. The client is drawn from httpClientProvider on
 * every get() and forwarded to the module's providesPingEventWebService. create wires the factory
 * to the module and the client provider. The static method serves callers that already hold a
 * client.
 */
package com.solrivia.bidservice.di;

import com.solrivia.mobile.pingWebService.PingEventWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.ktor.client.HttpClient;

public final class BidServiceModule_ProvidesPingEventWebServiceFactory implements Factory<PingEventWebService> {
  private final BidServiceModule module;

  private final Provider<HttpClient> httpClientProvider;

  public BidServiceModule_ProvidesPingEventWebServiceFactory(BidServiceModule module,
      Provider<HttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public PingEventWebService get() {
    // The HttpClient is looked up at call time, so the factory can be built before any client
    // exists.
    return providesPingEventWebService(module, httpClientProvider.get());
  }

  public static BidServiceModule_ProvidesPingEventWebServiceFactory create(BidServiceModule module,
      Provider<HttpClient> httpClientProvider) {
    return new BidServiceModule_ProvidesPingEventWebServiceFactory(module, httpClientProvider);
  }

  public static PingEventWebService providesPingEventWebService(BidServiceModule instance,
      HttpClient httpClient) {
    // A null web service from the module fails fast here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPingEventWebService(httpClient));
  }
}
