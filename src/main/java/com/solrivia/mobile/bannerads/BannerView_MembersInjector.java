/*
 * Holds one provider per injected BannerView field. injectMembers fetches a value from each
 * provider in turn and writes it straight into the matching field through the static inject
 * methods. create builds the same object as the constructor. Each static method can also be called
 * alone to set one field, and it writes the value without any check.
 */
package com.solrivia.mobile.bannerads;

import com.solrivia.bidservice.BidService;
import com.solrivia.bidservice.ResponseCache;
import com.solrivia.credentials.DurationTracker;
import com.solrivia.credentials.LogService;
import com.solrivia.credentials.SessionLoggerService;
import com.solrivia.mobile.TestModeHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the injected fields of a BannerView. Each injectMembers call asks every provider again, so
 * the two duration trackers are separate objects unless their provider caches one.
 */
public final class BannerView_MembersInjector implements MembersInjector<BannerView> {
  /**
   * Both trackers have the same type, so argument order alone decides which goes to durationBid
   * and which to durationLoad; swapping the first two arguments swaps the fields without any
   * error.
   */
  private final Provider<DurationTracker> durationBidProvider;

  private final Provider<DurationTracker> durationLoadProvider;

  private final Provider<BidService> bidServiceProvider;

  private final Provider<ResponseCache> responseCacheProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<SessionLoggerService> sessionLoggerServiceProvider;

  private final Provider<TestModeHelper> testModeHelperProvider;

  public BannerView_MembersInjector(Provider<DurationTracker> durationBidProvider,
      Provider<DurationTracker> durationLoadProvider, Provider<BidService> bidServiceProvider,
      Provider<ResponseCache> responseCacheProvider, Provider<LogService> logServiceProvider,
      Provider<SessionLoggerService> sessionLoggerServiceProvider,
      Provider<TestModeHelper> testModeHelperProvider) {
    this.durationBidProvider = durationBidProvider;
    this.durationLoadProvider = durationLoadProvider;
    this.bidServiceProvider = bidServiceProvider;
    this.responseCacheProvider = responseCacheProvider;
    this.logServiceProvider = logServiceProvider;
    this.sessionLoggerServiceProvider = sessionLoggerServiceProvider;
    this.testModeHelperProvider = testModeHelperProvider;
  }

  @Override
  public void injectMembers(BannerView instance) {
    // Each field is fetched and set before the next provider is asked; if a provider throws, the
    // fields before it are already set and the ones after stay untouched.
    injectDurationBid(instance, durationBidProvider.get());
    injectDurationLoad(instance, durationLoadProvider.get());
    injectBidService(instance, bidServiceProvider.get());
    injectResponseCache(instance, responseCacheProvider.get());
    injectLogService(instance, logServiceProvider.get());
    injectSessionLoggerService(instance, sessionLoggerServiceProvider.get());
    injectTestModeHelper(instance, testModeHelperProvider.get());
  }

  public static MembersInjector<BannerView> create(Provider<DurationTracker> durationBidProvider,
      Provider<DurationTracker> durationLoadProvider, Provider<BidService> bidServiceProvider,
      Provider<ResponseCache> responseCacheProvider, Provider<LogService> logServiceProvider,
      Provider<SessionLoggerService> sessionLoggerServiceProvider,
      Provider<TestModeHelper> testModeHelperProvider) {
    // Same arguments in the same order as the constructor.
    return new BannerView_MembersInjector(durationBidProvider, durationLoadProvider,
        bidServiceProvider, responseCacheProvider, logServiceProvider,
        sessionLoggerServiceProvider, testModeHelperProvider);
  }

  public static void injectDurationBid(BannerView instance, DurationTracker durationBid) {
    // Writes the field directly, so BannerView's field has to be visible from this package.
    instance.durationBid = durationBid;
  }

  public static void injectDurationLoad(BannerView instance, DurationTracker durationLoad) {
    instance.durationLoad = durationLoad;
  }

  public static void injectBidService(BannerView instance, BidService bidService) {
    instance.bidService = bidService;
  }

  public static void injectResponseCache(BannerView instance, ResponseCache responseCache) {
    instance.responseCache = responseCache;
  }

  public static void injectLogService(BannerView instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectSessionLoggerService(BannerView instance,
      SessionLoggerService sessionLoggerService) {
    instance.sessionLoggerService = sessionLoggerService;
  }

  public static void injectTestModeHelper(BannerView instance, TestModeHelper testModeHelper) {
    instance.testModeHelper = testModeHelper;
  }
}
