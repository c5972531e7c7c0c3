/*
 * Creates the BidWebService from a Ktor HttpClient, a LogService and a ContextConfigRepository via
 * BidServiceModule.providesBidWebService. The factory stores the module and the three providers.
 * get resolves them in parameter order and passes them to the static helper, which invokes the
 * module and null-checks the result.
 */
package com.solrivia.bidservice.di;

import com.solrivia.bidservice.openrtb.BidWebService;
import com.solrivia.mobile.context.ContextConfigRepository;
import com.solrivia.mobile.logservice.LogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.ktor.client.HttpClient;

public final class BidServiceModule_ProvidesBidWebServiceFactory implements Factory<BidWebService> {
  private final BidServiceModule module;

  /**
   * The Ktor client is only forwarded to the module here; its configuration and lifetime are
   * decided by whatever supplies this provider.
   */
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<ContextConfigRepository> contextConfigRepositoryProvider;

  public BidServiceModule_ProvidesBidWebServiceFactory(BidServiceModule module,
      Provider<HttpClient> httpClientProvider, Provider<LogService> logServiceProvider,
      Provider<ContextConfigRepository> contextConfigRepositoryProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.logServiceProvider = logServiceProvider;
    this.contextConfigRepositoryProvider = contextConfigRepositoryProvider;
  }

  @Override
  public BidWebService get() {
    // HttpClient is resolved first, then LogService, then ContextConfigRepository; a failure in an
    // earlier provider skips the later ones.
    return providesBidWebService(module, httpClientProvider.get(), logServiceProvider.get(), contextConfigRepositoryProvider.get());
  }

  public static BidServiceModule_ProvidesBidWebServiceFactory create(BidServiceModule module,
      Provider<HttpClient> httpClientProvider, Provider<LogService> logServiceProvider,
      Provider<ContextConfigRepository> contextConfigRepositoryProvider) {
    return new BidServiceModule_ProvidesBidWebServiceFactory(module, httpClientProvider, logServiceProvider, contextConfigRepositoryProvider);
  }

  public static BidWebService providesBidWebService(BidServiceModule instance, HttpClient httpClient,
      LogService logService, ContextConfigRepository contextConfigRepository) {
    // A null BidWebService from the module is reported as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesBidWebService(httpClient, logService, contextConfigRepository));
  }
}
