/*
 * Hands BaseInterstitialAd its seven @Inject dependencies. create or the constructor keeps one
 * provider per field. injectMembers resolves each provider once per call and writes the value
 * through the matching static setter. Fields are written in declaration order, so a provider that
 * throws leaves the later fields unset.
 */
package com.solrivia.mobile.interstitialads;

import com.solrivia.bidservice.BidService;
import com.solrivia.bidservice.DeviceDataService;
import com.solrivia.bidservice.ResponseCache;
import com.solrivia.credentials.DurationTracker;
import com.solrivia.credentials.LogService;
import com.solrivia.mobile.TestModeHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the injected fields of a BaseInterstitialAd. Each injectMembers call asks every provider
 * again, so the two duration trackers are separate objects unless their provider caches one.
 */
public final class BaseInterstitialAd_MembersInjector implements MembersInjector<BaseInterstitialAd> {
  private final Provider<DeviceDataService> deviceDataServiceProvider;

  private final Provider<BidService> bidServiceProvider;

  private final Provider<ResponseCache> responseCacheProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<TestModeHelper> testModeHelperProvider;

  /**
   * The two DurationTracker providers have the same type and are kept apart only by position: the
   * sixth argument feeds durationBid, the seventh durationLoad.
   */
  private final Provider<DurationTracker> durationBidProvider;

  private final Provider<DurationTracker> durationLoadProvider;

  public BaseInterstitialAd_MembersInjector(Provider<DeviceDataService> deviceDataServiceProvider,
      Provider<BidService> bidServiceProvider, Provider<ResponseCache> responseCacheProvider,
      Provider<LogService> logServiceProvider, Provider<TestModeHelper> testModeHelperProvider,
      Provider<DurationTracker> durationBidProvider,
      Provider<DurationTracker> durationLoadProvider) {
    this.deviceDataServiceProvider = deviceDataServiceProvider;
    this.bidServiceProvider = bidServiceProvider;
    this.responseCacheProvider = responseCacheProvider;
    this.logServiceProvider = logServiceProvider;
    this.testModeHelperProvider = testModeHelperProvider;
    this.durationBidProvider = durationBidProvider;
    this.durationLoadProvider = durationLoadProvider;
  }

  /**
   * Called from the ad's load through the component's inject, before any injected field is read.
   */
  @Override
  public void injectMembers(BaseInterstitialAd instance) {
    // Each value is fetched just before its field is set, so providers are resolved one at a time
    // in this order.
    injectDeviceDataService(instance, deviceDataServiceProvider.get());
    injectBidService(instance, bidServiceProvider.get());
    injectResponseCache(instance, responseCacheProvider.get());
    injectLogService(instance, logServiceProvider.get());
    injectTestModeHelper(instance, testModeHelperProvider.get());
    injectDurationBid(instance, durationBidProvider.get());
    injectDurationLoad(instance, durationLoadProvider.get());
  }

  /**
   * Same as the constructor, exposed as a static factory method.
   */
  public static MembersInjector<BaseInterstitialAd> create(
      Provider<DeviceDataService> deviceDataServiceProvider,
      Provider<BidService> bidServiceProvider, Provider<ResponseCache> responseCacheProvider,
      Provider<LogService> logServiceProvider, Provider<TestModeHelper> testModeHelperProvider,
      Provider<DurationTracker> durationBidProvider,
      Provider<DurationTracker> durationLoadProvider) {
    return new BaseInterstitialAd_MembersInjector(deviceDataServiceProvider, bidServiceProvider,
        responseCacheProvider, logServiceProvider, testModeHelperProvider, durationBidProvider,
        durationLoadProvider);
  }

  /**
   * These setters write the ad's public lateinit fields directly, so they also work on their own,
   * for example to set a single field in a test.
   */
  public static void injectDeviceDataService(BaseInterstitialAd instance,
      DeviceDataService deviceDataService) {
    instance.deviceDataService = deviceDataService;
  }

  public static void injectBidService(BaseInterstitialAd instance, BidService bidService) {
    instance.bidService = bidService;
  }

  public static void injectResponseCache(BaseInterstitialAd instance, ResponseCache responseCache) {
    instance.responseCache = responseCache;
  }

  public static void injectLogService(BaseInterstitialAd instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectTestModeHelper(BaseInterstitialAd instance,
      TestModeHelper testModeHelper) {
    instance.testModeHelper = testModeHelper;
  }

  /**
   * Swapping the bid and load trackers here would swap which timer each log reports.
   */
  public static void injectDurationBid(BaseInterstitialAd instance, DurationTracker durationBid) {
    instance.durationBid = durationBid;
  }

  public static void injectDurationLoad(BaseInterstitialAd instance, DurationTracker durationLoad) {
    instance.durationLoad = durationLoad;
  }
}
