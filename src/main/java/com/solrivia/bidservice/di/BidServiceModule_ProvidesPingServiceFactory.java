/*
 * Produces a PingService by feeding a PingEventWebService, taken from pingEventWebServiceProvider
 * at request time, into the module's providesPingService. Together with the web-service and
 * scheduler factories, this forms a chain: HttpClient to PingEventWebService to PingService to
 * PingScheduler. Each link resolves its input only when its own get() runs.
 */
package com.solrivia.bidservice.di;

import com.solrivia.mobile.pingWebService.PingEventWebService;
import com.solrivia.mobile.pingWebService.pingService.PingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BidServiceModule_ProvidesPingServiceFactory implements Factory<PingService> {
  private final BidServiceModule module;

  private final Provider<PingEventWebService> pingEventWebServiceProvider;

  public BidServiceModule_ProvidesPingServiceFactory(BidServiceModule module,
      Provider<PingEventWebService> pingEventWebServiceProvider) {
    this.module = module;
    this.pingEventWebServiceProvider = pingEventWebServiceProvider;
  }

  @Override
  public PingService get() {
    // Because the web service is fetched per call, each PingService request also triggers a
    // web-service lookup.
    return providesPingService(module, pingEventWebServiceProvider.get());
  }

  public static BidServiceModule_ProvidesPingServiceFactory create(BidServiceModule module,
      Provider<PingEventWebService> pingEventWebServiceProvider) {
    return new BidServiceModule_ProvidesPingServiceFactory(module, pingEventWebServiceProvider);
  }

  public static PingService providesPingService(BidServiceModule instance,
      PingEventWebService pingEventWebService) {
    // Throws a NullPointerException instead of returning null if the module yields nothing.
    return Preconditions.checkNotNullFromProvides(instance.providesPingService(pingEventWebService));
  }
}
