/*
 * Assembles the BidService by handing seven dependencies to BidServiceModule.providesBidService: a
 * BidWebService, AppDataService, DeviceDataService, BidTokenService, ResponseCache,
 * BidSuccessLogHolder and ContextBuilder. Several of these are the same types produced by the
 * document's other module factories. create stores one provider per dependency. get resolves all
 * of them and passes the results through the static helper, which null-checks what the module
 * returns.
 */
package com.solrivia.bidservice.di;

import com.solrivia.bidservice.AppDataService;
import com.solrivia.bidservice.BidService;
import com.solrivia.bidservice.DeviceDataService;
import com.solrivia.bidservice.ResponseCache;
import com.solrivia.bidservice.openrtb.BidWebService;
import com.solrivia.bidservice.token.BidTokenService;
import com.solrivia.mobile.context.ContextBuilder;
import com.solrivia.mobile.logservice.bidSuccessLogHolder.BidSuccessLogHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BidServiceModule_ProvidesBidServiceFactory implements Factory<BidService> {
  private final BidServiceModule module;

  private final Provider<BidWebService> bidWebServiceProvider;

  private final Provider<AppDataService> appDataServiceProvider;

  private final Provider<DeviceDataService> deviceDataServiceProvider;

  private final Provider<BidTokenService> bidTokenServiceProvider;

  private final Provider<ResponseCache> responseCacheProvider;

  private final Provider<BidSuccessLogHolder> bidSuccessLogHolderProvider;

  private final Provider<ContextBuilder> contextBuilderProvider;

  public BidServiceModule_ProvidesBidServiceFactory(BidServiceModule module,
      Provider<BidWebService> bidWebServiceProvider, Provider<AppDataService> appDataServiceProvider,
      Provider<DeviceDataService> deviceDataServiceProvider,
      Provider<BidTokenService> bidTokenServiceProvider,
      Provider<ResponseCache> responseCacheProvider,
      Provider<BidSuccessLogHolder> bidSuccessLogHolderProvider,
      Provider<ContextBuilder> contextBuilderProvider) {
    this.module = module;
    this.bidWebServiceProvider = bidWebServiceProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.deviceDataServiceProvider = deviceDataServiceProvider;
    this.bidTokenServiceProvider = bidTokenServiceProvider;
    this.responseCacheProvider = responseCacheProvider;
    this.bidSuccessLogHolderProvider = bidSuccessLogHolderProvider;
    this.contextBuilderProvider = contextBuilderProvider;
  }

  @Override
  public BidService get() {
    // The seven provider calls run left to right in parameter order, so bidWebServiceProvider is
    // asked first and contextBuilderProvider last. An exception in any of them aborts construction
    // before the module method runs.
    return providesBidService(module, bidWebServiceProvider.get(), appDataServiceProvider.get(), deviceDataServiceProvider.get(), bidTokenServiceProvider.get(), responseCacheProvider.get(), bidSuccessLogHolderProvider.get(), contextBuilderProvider.get());
  }

  public static BidServiceModule_ProvidesBidServiceFactory create(BidServiceModule module,
      Provider<BidWebService> bidWebServiceProvider, Provider<AppDataService> appDataServiceProvider,
      Provider<DeviceDataService> deviceDataServiceProvider,
      Provider<BidTokenService> bidTokenServiceProvider,
      Provider<ResponseCache> responseCacheProvider,
      Provider<BidSuccessLogHolder> bidSuccessLogHolderProvider,
      Provider<ContextBuilder> contextBuilderProvider) {
    return new BidServiceModule_ProvidesBidServiceFactory(module, bidWebServiceProvider, appDataServiceProvider, deviceDataServiceProvider, bidTokenServiceProvider, responseCacheProvider, bidSuccessLogHolderProvider, contextBuilderProvider);
  }

  /**
   * This static entry point takes already-resolved instances and never touches the stored
   * providers. The argument order must match the module method's signature exactly.
   */
  public static BidService providesBidService(BidServiceModule instance,
      BidWebService bidWebService, AppDataService appDataService,
      DeviceDataService deviceDataService, BidTokenService bidTokenService,
      ResponseCache responseCache, BidSuccessLogHolder bidSuccessLogHolder,
      ContextBuilder contextBuilder) {
    // If the module returns null, Preconditions throws a NullPointerException, so callers of get
    // never receive a null BidService.
    return Preconditions.checkNotNullFromProvides(instance.providesBidService(bidWebService, appDataService, deviceDataService, bidTokenService, responseCache, bidSuccessLogHolder, contextBuilder));
  }
}
