/*
 * Produces the LogService the graph hands out by passing a DefaultLogService, pulled from the
 * injected provider, to the held LoggingModule. The constructor and create store the module and
 * the provider. get() resolves the provider and calls the static helper, which asks the module and
 * rejects a null result.
 */
package com.solrivia.di;

import com.solrivia.mobile.logservice.DefaultLogService;
import com.solrivia.mobile.logservice.LogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoggingModule_ProvidesLogServiceFactory implements Factory<LogService> {
  private final LoggingModule module;

  private final Provider<DefaultLogService> defaultLogServiceProvider;

  public LoggingModule_ProvidesLogServiceFactory(LoggingModule module,
      Provider<DefaultLogService> defaultLogServiceProvider) {
    this.module = module;
    this.defaultLogServiceProvider = defaultLogServiceProvider;
  }

  @Override
  public LogService get() {
    // The DefaultLogService provider is queried on every call. Whether that yields a new object or
    // a shared one depends on that provider, not on this factory.
    return providesLogService(module, defaultLogServiceProvider.get());
  }

  public static LoggingModule_ProvidesLogServiceFactory create(LoggingModule module,
      Provider<DefaultLogService> defaultLogServiceProvider) {
    return new LoggingModule_ProvidesLogServiceFactory(module, defaultLogServiceProvider);
  }

  public static LogService providesLogService(LoggingModule instance,
      DefaultLogService defaultLogService) {
    // A null from the module method raises a NullPointerException, so callers never get a null
    // LogService.
    return Preconditions.checkNotNullFromProvides(instance.providesLogService(defaultLogService));
  }
}
