/*
 * Builds SessionLoggerService around a LogService: get() resolves the stored provider and passes
 * the result to newInstance(), which calls the constructor, producing a new logger on each call.
 */
package com.solrivia.credentials;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionLoggerService_Factory implements Factory<SessionLoggerService> {
  private final Provider<LogService> logServiceProvider;

  public SessionLoggerService_Factory(Provider<LogService> logServiceProvider) {
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public SessionLoggerService get() {
    return newInstance(logServiceProvider.get());
  }

  public static SessionLoggerService_Factory create(Provider<LogService> logServiceProvider) {
    return new SessionLoggerService_Factory(logServiceProvider);
  }

  /**
   * Lets a caller that already holds a LogService skip the provider.
   */
  public static SessionLoggerService newInstance(LogService logService) {
    return new SessionLoggerService(logService);
  }
}
