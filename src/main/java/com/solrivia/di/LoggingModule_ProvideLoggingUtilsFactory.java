/*
 * Builds LoggingUtils by handing a LogService and a BidSuccessLogHolder, each pulled from its
 * injected provider, to the held LoggingModule. The constructor and create store the module and
 * both providers without checking them. get() resolves the two providers, then the static helper
 * calls the module and rejects a null result.
 */
package com.solrivia.di;

import com.solrivia.mobile.logservice.LogService;
import com.solrivia.mobile.logservice.LoggingUtils;
import com.solrivia.mobile.logservice.bidSuccessLogHolder.BidSuccessLogHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoggingModule_ProvideLoggingUtilsFactory implements Factory<LoggingUtils> {
  private final LoggingModule module;

  private final Provider<LogService> logServiceProvider;

  private final Provider<BidSuccessLogHolder> bidSuccessLogHolderProvider;

  public LoggingModule_ProvideLoggingUtilsFactory(LoggingModule module,
      Provider<LogService> logServiceProvider,
      Provider<BidSuccessLogHolder> bidSuccessLogHolderProvider) {
    this.module = module;
    this.logServiceProvider = logServiceProvider;
    this.bidSuccessLogHolderProvider = bidSuccessLogHolderProvider;
  }

  @Override
  public LoggingUtils get() {
    // Java evaluates arguments left to right, so logServiceProvider is read before
    // bidSuccessLogHolderProvider. Both are read again on every call.
    return provideLoggingUtils(module, logServiceProvider.get(), bidSuccessLogHolderProvider.get());
  }

  public static LoggingModule_ProvideLoggingUtilsFactory create(LoggingModule module,
      Provider<LogService> logServiceProvider,
      Provider<BidSuccessLogHolder> bidSuccessLogHolderProvider) {
    return new LoggingModule_ProvideLoggingUtilsFactory(module, logServiceProvider, bidSuccessLogHolderProvider);
  }

  public static LoggingUtils provideLoggingUtils(LoggingModule instance, LogService logService,
      BidSuccessLogHolder bidSuccessLogHolder) {
    // Throws a NullPointerException when the module returns null, so a missing LoggingUtils fails
    // here rather than later at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingUtils(logService, bidSuccessLogHolder));
  }
}
