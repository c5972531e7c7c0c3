/*
 * Builds CleanupManager objects from four dependencies: an Android Context, a log service, a
 * bid-success log holder and a ping scheduler. The constructor and create() only store the four
 * providers. Each get() pulls one value from every provider at that moment and passes them to
 * newInstance, so the result is only as shared as the providers make it. newInstance lets callers
 * build a CleanupManager directly from values they already have.
 */
package com.solrivia.di;

import android.content.Context;

import com.solrivia.mobile.logservice.LogService;
import com.solrivia.mobile.logservice.bidSuccessLogHolder.BidSuccessLogHolder;
import com.solrivia.mobile.pingScheduler.PingScheduler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CleanupManager_Factory implements Factory<CleanupManager> {
  private final Provider<Context> contextProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<BidSuccessLogHolder> bidSuccessLogHolderProvider;

  private final Provider<PingScheduler> pingSchedulerProvider;

  public CleanupManager_Factory(Provider<Context> contextProvider,
      Provider<LogService> logServiceProvider,
      Provider<BidSuccessLogHolder> bidSuccessLogHolderProvider,
      Provider<PingScheduler> pingSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.logServiceProvider = logServiceProvider;
    this.bidSuccessLogHolderProvider = bidSuccessLogHolderProvider;
    this.pingSchedulerProvider = pingSchedulerProvider;
  }

  @Override
  public CleanupManager get() {
    // A new CleanupManager is built on every call, with the dependencies fetched in
    // constructor-argument order.
    return newInstance(contextProvider.get(), logServiceProvider.get(), bidSuccessLogHolderProvider.get(), pingSchedulerProvider.get());
  }

  public static CleanupManager_Factory create(Provider<Context> contextProvider,
      Provider<LogService> logServiceProvider,
      Provider<BidSuccessLogHolder> bidSuccessLogHolderProvider,
      Provider<PingScheduler> pingSchedulerProvider) {
    return new CleanupManager_Factory(contextProvider, logServiceProvider, bidSuccessLogHolderProvider, pingSchedulerProvider);
  }

  public static CleanupManager newInstance(Context context, LogService logService,
      BidSuccessLogHolder bidSuccessLogHolder, PingScheduler pingScheduler) {
    return new CleanupManager(context, logService, bidSuccessLogHolder, pingScheduler);
  }
}
