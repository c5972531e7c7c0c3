/*
 * Builds LogService from a log web service and a log database service supplied through providers.
 * The constructor or create() stores the two providers; get() resolves both and passes them to
 * newInstance(), which calls the LogService constructor. No result is cached, so each get() yields
 * a new LogService.
 */
package com.solrivia.credentials;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogService_Factory implements Factory<LogService> {
  private final Provider<SdkLogWebService> sdkLogWebServiceProvider;

  private final Provider<SdkLogDatabaseService> sdkLogDatabaseServiceProvider;

  public LogService_Factory(Provider<SdkLogWebService> sdkLogWebServiceProvider,
      Provider<SdkLogDatabaseService> sdkLogDatabaseServiceProvider) {
    this.sdkLogWebServiceProvider = sdkLogWebServiceProvider;
    this.sdkLogDatabaseServiceProvider = sdkLogDatabaseServiceProvider;
  }

  @Override
  public LogService get() {
    // The web service provider is queried before the database one, following argument order.
    return newInstance(sdkLogWebServiceProvider.get(), sdkLogDatabaseServiceProvider.get());
  }

  public static LogService_Factory create(Provider<SdkLogWebService> sdkLogWebServiceProvider,
      Provider<SdkLogDatabaseService> sdkLogDatabaseServiceProvider) {
    return new LogService_Factory(sdkLogWebServiceProvider, sdkLogDatabaseServiceProvider);
  }

  public static LogService newInstance(SdkLogWebService sdkLogWebService,
      SdkLogDatabaseService sdkLogDatabaseService) {
    return new LogService(sdkLogWebService, sdkLogDatabaseService);
  }
}
