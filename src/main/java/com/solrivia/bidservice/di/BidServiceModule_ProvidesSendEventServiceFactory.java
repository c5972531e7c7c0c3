/*
 * Creates a SendEventService from an HttpClient obtained from httpClientProvider on every get().
 * The client is passed to the module's providesSendEventService. create only stores the module and
 * the client provider. The static helper accepts a client directly, and every path null-checks the
 * module's result.
 */
package com.solrivia.bidservice.di;

import com.solrivia.mobile.eventService.sendEventService.SendEventService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.ktor.client.HttpClient;

public final class BidServiceModule_ProvidesSendEventServiceFactory implements Factory<SendEventService> {
  private final BidServiceModule module;

  private final Provider<HttpClient> httpClientProvider;

  public BidServiceModule_ProvidesSendEventServiceFactory(BidServiceModule module,
      Provider<HttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public SendEventService get() {
    // Resolving the client here, rather than in the constructor, defers the HttpClient lookup
    // until a SendEventService is actually requested.
    return providesSendEventService(module, httpClientProvider.get());
  }

  public static BidServiceModule_ProvidesSendEventServiceFactory create(BidServiceModule module,
      Provider<HttpClient> httpClientProvider) {
    return new BidServiceModule_ProvidesSendEventServiceFactory(module, httpClientProvider);
  }

  public static SendEventService providesSendEventService(BidServiceModule instance,
      HttpClient httpClient) {
    // If the module returns null, a NullPointerException is thrown instead of a null service being
    // handed out.
    return Preconditions.checkNotNullFromProvides(instance.providesSendEventService(httpClient));
  }
}
