/*
 * Assembles a PingScheduler from two dependencies, a PingService and a
 * LastRefreshIpTimestampHolder. Both are pulled from their providers on each get() and then passed
 * to the module's providesPingScheduler. create stores the module and both providers without
 * resolving anything. Resolution waits until a scheduler is first requested, and the static helper
 * skips the providers entirely when both objects are already built.
 */
package com.solrivia.bidservice.di;

import com.solrivia.mobile.lastRefreshIpTimestampHolder.LastRefreshIpTimestampHolder;
import com.solrivia.mobile.pingScheduler.PingScheduler;
import com.solrivia.mobile.pingWebService.pingService.PingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BidServiceModule_ProvidesPingSchedulerFactory implements Factory<PingScheduler> {
  private final BidServiceModule module;

  private final Provider<PingService> pingServiceProvider;

  private final Provider<LastRefreshIpTimestampHolder> lastRefreshIpTimestampHolderProvider;

  public BidServiceModule_ProvidesPingSchedulerFactory(BidServiceModule module,
      Provider<PingService> pingServiceProvider,
      Provider<LastRefreshIpTimestampHolder> lastRefreshIpTimestampHolderProvider) {
    this.module = module;
    this.pingServiceProvider = pingServiceProvider;
    this.lastRefreshIpTimestampHolderProvider = lastRefreshIpTimestampHolderProvider;
  }

  @Override
  public PingScheduler get() {
    // Java evaluates arguments left to right, so the PingService is resolved before the timestamp
    // holder. Each call resolves both again, and nothing is kept between calls.
    return providesPingScheduler(module, pingServiceProvider.get(), lastRefreshIpTimestampHolderProvider.get());
  }

  public static BidServiceModule_ProvidesPingSchedulerFactory create(BidServiceModule module,
      Provider<PingService> pingServiceProvider,
      Provider<LastRefreshIpTimestampHolder> lastRefreshIpTimestampHolderProvider) {
    return new BidServiceModule_ProvidesPingSchedulerFactory(module, pingServiceProvider, lastRefreshIpTimestampHolderProvider);
  }

  public static PingScheduler providesPingScheduler(BidServiceModule instance,
      PingService pingService, LastRefreshIpTimestampHolder lastRefreshIpTimestampHolder) {
    // The module's result is checked before it is returned, and a null makes
    // checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPingScheduler(pingService, lastRefreshIpTimestampHolder));
  }
}
