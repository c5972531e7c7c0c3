/*
 * Builds the ContextBuilder from six dependencies through BidServiceModule.providesContextBuilder:
 * a ContextConfigRepository, device and app data sources, a HostUserInfoProvider, a
 * UserMetricsStore and a SamplingDecider. The ContextConfigRepository and both data sources match
 * types that other module factories in this document produce. Each get call resolves the six
 * providers and forwards them to the static helper. The resulting ContextBuilder type is also one
 * of BidService's inputs.
 */
package com.solrivia.bidservice.di;

import com.solrivia.mobile.context.AndroidContextAppDataSource;
import com.solrivia.mobile.context.AndroidContextDeviceDataSource;
import com.solrivia.mobile.context.ContextBuilder;
import com.solrivia.mobile.context.ContextConfigRepository;
import com.solrivia.mobile.context.HostUserInfoProvider;
import com.solrivia.mobile.context.SamplingDecider;
import com.solrivia.mobile.context.UserMetricsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BidServiceModule_ProvidesContextBuilderFactory implements Factory<ContextBuilder> {
  private final BidServiceModule module;

  private final Provider<ContextConfigRepository> contextConfigRepositoryProvider;

  /**
   * The short provider names map by position onto the androidContextDeviceDataSource and
   * androidContextAppDataSource parameters of providesContextBuilder.
   */
  private final Provider<AndroidContextDeviceDataSource> deviceDSProvider;

  private final Provider<AndroidContextAppDataSource> appDSProvider;

  /**
   * Feeds the hostUserInfoProvider parameter; the factory never calls it except through get.
   */
  private final Provider<HostUserInfoProvider> hostProvider;

  private final Provider<UserMetricsStore> userMetricsProvider;

  private final Provider<SamplingDecider> samplingDeciderProvider;

  public BidServiceModule_ProvidesContextBuilderFactory(BidServiceModule module,
      Provider<ContextConfigRepository> contextConfigRepositoryProvider,
      Provider<AndroidContextDeviceDataSource> deviceDSProvider,
      Provider<AndroidContextAppDataSource> appDSProvider,
      Provider<HostUserInfoProvider> hostProvider,
      Provider<UserMetricsStore> userMetricsProvider,
      Provider<SamplingDecider> samplingDeciderProvider) {
    this.module = module;
    this.contextConfigRepositoryProvider = contextConfigRepositoryProvider;
    this.deviceDSProvider = deviceDSProvider;
    this.appDSProvider = appDSProvider;
    this.hostProvider = hostProvider;
    this.userMetricsProvider = userMetricsProvider;
    this.samplingDeciderProvider = samplingDeciderProvider;
  }

  @Override
  public ContextBuilder get() {
    // Resolution order is config repository, device source, app source, host info, user metrics,
    // sampling decider. An exception in one provider leaves the later ones unrequested.
    return providesContextBuilder(module, contextConfigRepositoryProvider.get(), deviceDSProvider.get(), appDSProvider.get(), hostProvider.get(), userMetricsProvider.get(), samplingDeciderProvider.get());
  }

  public static BidServiceModule_ProvidesContextBuilderFactory create(BidServiceModule module,
      Provider<ContextConfigRepository> contextConfigRepositoryProvider,
      Provider<AndroidContextDeviceDataSource> deviceDSProvider,
      Provider<AndroidContextAppDataSource> appDSProvider,
      Provider<HostUserInfoProvider> hostProvider,
      Provider<UserMetricsStore> userMetricsProvider,
      Provider<SamplingDecider> samplingDeciderProvider) {
    return new BidServiceModule_ProvidesContextBuilderFactory(module, contextConfigRepositoryProvider, deviceDSProvider, appDSProvider, hostProvider, userMetricsProvider, samplingDeciderProvider);
  }

  public static ContextBuilder providesContextBuilder(BidServiceModule instance,
      ContextConfigRepository contextConfigRepository,
      AndroidContextDeviceDataSource androidContextDeviceDataSource,
      AndroidContextAppDataSource androidContextAppDataSource,
      HostUserInfoProvider hostUserInfoProvider, UserMetricsStore userMetricsStore,
      SamplingDecider samplingDecider) {
    // The module's return value passes through checkNotNullFromProvides, so a null ContextBuilder
    // fails here with a NullPointerException rather than later inside BidService.
    return Preconditions.checkNotNullFromProvides(instance.providesContextBuilder(contextConfigRepository, androidContextDeviceDataSource, androidContextAppDataSource, hostUserInfoProvider, userMetricsStore, samplingDecider));
  }
}
