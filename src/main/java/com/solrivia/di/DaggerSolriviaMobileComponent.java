/*
 * Assembles the SDK's dependency graph from six modules plus an application Context and an
 * SdkPlugin supplied at creation. factory().create() checks both arguments and builds one
 * component, whose constructor wires a provider for every binding in two ordered passes. Most of
 * these providers are wrapped in DoubleCheck, so each resolves once per component and is shared
 * from then on. Accessor methods return those shared objects, and the inject methods set fields on
 * BannerView and BaseInterstitialAd from the same providers. Two different LogService types live
 * side by side, and a CleanupManager or duration tracker is created anew per request rather than
 * cached.
 */
package com.solrivia.di;

import android.content.Context;

import com.solrivia.bidservice.AppDataService;
import com.solrivia.bidservice.BidService;
import com.solrivia.bidservice.DeviceDataService;
import com.solrivia.bidservice.GAIDProvider;
import com.solrivia.bidservice.ResponseCache;
import com.solrivia.bidservice.di.BidServiceModule;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesAndroidContextAppDataSourceFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesAndroidContextDeviceDataSourceFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesAppDataServiceFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesBidServiceFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesBidTokenEncoderFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesBidTokenServiceFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesBidWebServiceFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesContextBuilderFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesContextConfigRepositoryFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesDeviceDataServiceFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesEventServiceFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesGAIDProviderFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesLastRefreshIpTimestampHolderFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesNetworkInterfaceCollectorFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesPingEventWebServiceFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesPingSchedulerFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesPingServiceFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesResponseCacheFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesSamplingDeciderFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesSendEventServiceFactory;
import com.solrivia.bidservice.di.BidServiceModule_ProvidesUserMetricsStoreFactory;
import com.solrivia.bidservice.openrtb.BidWebService;
import com.solrivia.bidservice.token.BidTokenEncoder;
import com.solrivia.bidservice.token.BidTokenService;
import com.solrivia.bidservice.token.networkInterfaceCollector.NetworkInterfaceCollector;
import com.solrivia.credentials.LogService;
import com.solrivia.credentials.LogService_Factory;
import com.solrivia.credentials.SdkConfigProvider;
import com.solrivia.credentials.SdkLogDatabaseService;
import com.solrivia.credentials.SdkLogWebService;
import com.solrivia.credentials.SdkPlugin;
import com.solrivia.credentials.SessionLoggerService;
import com.solrivia.credentials.SessionLoggerService_Factory;
import com.solrivia.credentials.di.RotatorModule;
import com.solrivia.credentials.di.RotatorModule_ProvidesDurationTrackerFactory;
import com.solrivia.credentials.di.RotatorModule_ProvidesSdkConfigProviderFactory;
import com.solrivia.credentials.di.RotatorModule_ProvidesSdkLogDatabaseServiceFactory;
import com.solrivia.credentials.di.RotatorModule_ProvidesSdkLogWebServiceFactory;
import com.solrivia.mobile.Initialization;
import com.solrivia.mobile.TestModeHelper;
import com.solrivia.mobile.bannerads.BannerView;
import com.solrivia.mobile.bannerads.BannerView_MembersInjector;
import com.solrivia.mobile.context.AndroidContextAppDataSource;
import com.solrivia.mobile.context.AndroidContextDeviceDataSource;
import com.solrivia.mobile.context.ContextBuilder;
import com.solrivia.mobile.context.ContextConfigRepository;
import com.solrivia.mobile.context.HostUserInfoProvider;
import com.solrivia.mobile.context.SamplingDecider;
import com.solrivia.mobile.context.UserMetricsStore;
import com.solrivia.mobile.eventService.EventServiceParamsProvider;
import com.solrivia.mobile.eventService.EventServiceParamsProvider_Factory;
import com.solrivia.mobile.eventService.eventService.EventService;
import com.solrivia.mobile.eventService.sendEventService.SendEventService;
import com.solrivia.mobile.interstitialads.BaseInterstitialAd;
import com.solrivia.mobile.interstitialads.BaseInterstitialAd_MembersInjector;
import com.solrivia.mobile.lastRefreshIpTimestampHolder.LastRefreshIpTimestampHolder;
import com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.dataParser.SdkRenderedAdRenderingDataParser;
import com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.extractor.SdkRenderedAdHtmlExtractor;
import com.solrivia.mobile.logservice.DefaultLogService;
import com.solrivia.mobile.logservice.DefaultLogService_Factory;
import com.solrivia.mobile.logservice.LoggingUtils;
import com.solrivia.mobile.logservice.bidSuccessLogHolder.BidSuccessLogHolder;
import com.solrivia.mobile.pingScheduler.PingScheduler;
import com.solrivia.mobile.pingWebService.PingEventWebService;
import com.solrivia.mobile.pingWebService.pingService.PingService;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.ktor.client.HttpClient;

import kotlinx.serialization.json.Json;

@SuppressWarnings("unchecked")
public final class DaggerSolriviaMobileComponent {
  private DaggerSolriviaMobileComponent() {
  }

  public static SolriviaMobileComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements SolriviaMobileComponent.Factory {
    @Override
    public SolriviaMobileComponent create(Context appContext, SdkPlugin plugin) {
      Preconditions.checkNotNull(appContext);
      Preconditions.checkNotNull(plugin);
      return new SolriviaMobileComponentImpl(new BidServiceModule(), new NetworkModule(), new RotatorModule(), new LoggingModule(), new LegacyRenderingModule(), new TestModeModule(), appContext, plugin);
    }
  }

  /**
   * Holds the whole graph for one create() call. The provider fields are package-private and
   * non-final, but each is assigned once during construction and only read afterwards by the
   * accessors and injectors.
   */
  private static final class SolriviaMobileComponentImpl implements SolriviaMobileComponent {
    /**
     * Kept after construction because the duration trackers set in injectBannerView and
     * injectBaseInterstitialAd are produced by calling this module directly on each injection.
     */
    private final RotatorModule rotatorModule;

    /**
     * The application Context is stored as-is so cleanupManager() can pass it straight to the
     * CleanupManager constructor.
     */
    private final Context context;

    private final SolriviaMobileComponentImpl solriviaMobileComponentImpl = this;

    Provider<SdkPlugin> pluginProvider;

    Provider<ResponseCache> providesResponseCacheProvider;

    Provider<HttpClient> providesHttpClientProvider;

    Provider<Json> providesJsonProvider;

    Provider<Context> contextProvider;

    Provider<DefaultLogService> defaultLogServiceProvider;

    Provider<com.solrivia.mobile.logservice.LogService> providesLogServiceProvider;

    Provider<ContextConfigRepository> providesContextConfigRepositoryProvider;

    Provider<BidWebService> providesBidWebServiceProvider;

    Provider<AppDataService> providesAppDataServiceProvider;

    Provider<LastRefreshIpTimestampHolder> providesLastRefreshIpTimestampHolderProvider;

    Provider<GAIDProvider> providesGAIDProvider;

    Provider<DeviceDataService> providesDeviceDataServiceProvider;

    Provider<BidTokenEncoder> providesBidTokenEncoderProvider;

    Provider<NetworkInterfaceCollector> providesNetworkInterfaceCollectorProvider;

    Provider<BidTokenService> providesBidTokenServiceProvider;

    Provider<BidSuccessLogHolder> providesBidSuccessLogHolderProvider;

    Provider<AndroidContextDeviceDataSource> providesAndroidContextDeviceDataSourceProvider;

    Provider<AndroidContextAppDataSource> providesAndroidContextAppDataSourceProvider;

    Provider<HostUserInfoProvider> providesHostUserInfoProvider;

    Provider<UserMetricsStore> providesUserMetricsStoreProvider;

    Provider<SamplingDecider> providesSamplingDeciderProvider;

    Provider<ContextBuilder> providesContextBuilderProvider;

    Provider<BidService> providesBidServiceProvider;

    Provider<SdkConfigProvider> providesSdkConfigProvider;

    Provider<SdkLogWebService> providesSdkLogWebServiceProvider;

    Provider<SdkLogDatabaseService> providesSdkLogDatabaseServiceProvider;

    Provider<LogService> logServiceProvider;

    Provider<SessionLoggerService> sessionLoggerServiceProvider;

    Provider<TestModeHelper> providesTestModeHelperProvider;

    Provider<PingEventWebService> providesPingEventWebServiceProvider;

    Provider<PingService> providesPingServiceProvider;

    Provider<PingScheduler> providesPingSchedulerProvider;

    Provider<LoggingUtils> provideLoggingUtilsProvider;

    Provider<SendEventService> providesSendEventServiceProvider;

    Provider<EventServiceParamsProvider> eventServiceParamsProvider;

    Provider<EventService> providesEventServiceProvider;

    Provider<SdkRenderedAdRenderingDataParser> providesSdkRenderedAdRenderingDataParserProvider;

    Provider<SdkRenderedAdHtmlExtractor> providesSdkRenderedAdHtmlExtractorProvider;

    /**
     * Only two of the six modules are kept as fields; the other four are used only while the
     * providers are built.
     */
    SolriviaMobileComponentImpl(BidServiceModule bidServiceModuleParam,
        NetworkModule networkModuleParam, RotatorModule rotatorModuleParam,
        LoggingModule loggingModuleParam, LegacyRenderingModule legacyRenderingModuleParam,
        TestModeModule testModeModuleParam, Context appContextParam, SdkPlugin pluginParam) {
      this.rotatorModule = rotatorModuleParam;
      this.context = appContextParam;
      // initialize must run before initialize2. The second pass hands factories providers such as
      // providesHttpClientProvider, providesSdkConfigProvider, contextProvider and
      // providesLogServiceProvider, which only the first pass assigns, so swapping the calls would
      // pass null providers.
      initialize(bidServiceModuleParam, networkModuleParam, rotatorModuleParam, loggingModuleParam, legacyRenderingModuleParam, testModeModuleParam, appContextParam, pluginParam);
      initialize2(bidServiceModuleParam, networkModuleParam, rotatorModuleParam, loggingModuleParam, legacyRenderingModuleParam, testModeModuleParam, appContextParam, pluginParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final BidServiceModule bidServiceModuleParam,
        final NetworkModule networkModuleParam, final RotatorModule rotatorModuleParam,
        final LoggingModule loggingModuleParam, final LegacyRenderingModule legacyRenderingModuleParam,
        final TestModeModule testModeModuleParam, final Context appContextParam,
        final SdkPlugin pluginParam) {
      // Statements run in dependency order, so each factory receives provider fields that earlier
      // lines already set. DoubleCheck.provider memoizes: the first get() builds the object, and
      // later calls from any accessor or injector return that same instance.
      this.providesResponseCacheProvider = DoubleCheck.provider(BidServiceModule_ProvidesResponseCacheFactory.create(bidServiceModuleParam));
      this.providesJsonProvider = DoubleCheck.provider(NetworkModule_ProvidesJsonFactory.create(networkModuleParam));
      // Needs providesJsonProvider from the line above; moving this line higher would pass a null
      // provider.
      this.providesHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvidesHttpClientFactory.create(networkModuleParam, providesJsonProvider));
      // InstanceFactory wraps the Context that is already built, so every get() returns that same
      // object without needing DoubleCheck.
      this.contextProvider = InstanceFactory.create(appContextParam);
      // Not wrapped in DoubleCheck, so each get() on this provider constructs a new
      // DefaultLogService; caching happens one level up, in providesLogServiceProvider.
      this.defaultLogServiceProvider = DefaultLogService_Factory.create(providesJsonProvider);
      // This is com.solrivia.mobile.logservice.LogService, distinct from the credentials LogService
      // held in logServiceProvider. The two are exposed by logService() and
      // logServiceCredentials() respectively.
      this.providesLogServiceProvider = DoubleCheck.provider(LoggingModule_ProvidesLogServiceFactory.create(loggingModuleParam, defaultLogServiceProvider));
      // Many bindings take contextProvider, so all of them see the same application Context.
      this.providesContextConfigRepositoryProvider = DoubleCheck.provider(BidServiceModule_ProvidesContextConfigRepositoryFactory.create(bidServiceModuleParam, contextProvider));
      this.providesBidWebServiceProvider = DoubleCheck.provider(BidServiceModule_ProvidesBidWebServiceFactory.create(bidServiceModuleParam, providesHttpClientProvider, providesLogServiceProvider, providesContextConfigRepositoryProvider));
      this.providesAppDataServiceProvider = DoubleCheck.provider(BidServiceModule_ProvidesAppDataServiceFactory.create(bidServiceModuleParam, contextProvider));
      this.providesLastRefreshIpTimestampHolderProvider = DoubleCheck.provider(BidServiceModule_ProvidesLastRefreshIpTimestampHolderFactory.create(bidServiceModuleParam));
      this.providesGAIDProvider = DoubleCheck.provider(BidServiceModule_ProvidesGAIDProviderFactory.create(bidServiceModuleParam, contextProvider));
      // Device data depends on the IP-refresh timestamp holder and the GAID provider set just
      // above. The timestamp holder is also given to the ping scheduler in initialize2, so both
      // share one instance.
      this.providesDeviceDataServiceProvider = DoubleCheck.provider(BidServiceModule_ProvidesDeviceDataServiceFactory.create(bidServiceModuleParam, contextProvider, providesLastRefreshIpTimestampHolderProvider, providesGAIDProvider));
      this.providesBidTokenEncoderProvider = DoubleCheck.provider(BidServiceModule_ProvidesBidTokenEncoderFactory.create(bidServiceModuleParam));
      this.providesNetworkInterfaceCollectorProvider = DoubleCheck.provider(BidServiceModule_ProvidesNetworkInterfaceCollectorFactory.create(bidServiceModuleParam));
      this.providesBidTokenServiceProvider = DoubleCheck.provider(BidServiceModule_ProvidesBidTokenServiceFactory.create(bidServiceModuleParam, contextProvider, providesDeviceDataServiceProvider, providesBidTokenEncoderProvider, providesNetworkInterfaceCollectorProvider));
      this.providesBidSuccessLogHolderProvider = DoubleCheck.provider(LoggingModule_ProvidesBidSuccessLogHolderFactory.create(loggingModuleParam));
      this.providesAndroidContextDeviceDataSourceProvider = DoubleCheck.provider(BidServiceModule_ProvidesAndroidContextDeviceDataSourceFactory.create(bidServiceModuleParam, contextProvider));
      this.providesAndroidContextAppDataSourceProvider = DoubleCheck.provider(BidServiceModule_ProvidesAndroidContextAppDataSourceFactory.create(bidServiceModuleParam, contextProvider));
      this.providesHostUserInfoProvider = DoubleCheck.provider(LoggingModule_ProvidesHostUserInfoProviderFactory.create(loggingModuleParam));
      this.providesUserMetricsStoreProvider = DoubleCheck.provider(BidServiceModule_ProvidesUserMetricsStoreFactory.create(bidServiceModuleParam, contextProvider));
      this.providesSamplingDeciderProvider = DoubleCheck.provider(BidServiceModule_ProvidesSamplingDeciderFactory.create(bidServiceModuleParam));
      this.providesContextBuilderProvider = DoubleCheck.provider(BidServiceModule_ProvidesContextBuilderFactory.create(bidServiceModuleParam, providesContextConfigRepositoryProvider, providesAndroidContextDeviceDataSourceProvider, providesAndroidContextAppDataSourceProvider, providesHostUserInfoProvider, providesUserMetricsStoreProvider, providesSamplingDeciderProvider));
      // The bid service combines seven earlier providers, including the response cache. That cache
      // is the same instance that injectBannerView and injectBaseInterstitialAd set directly on
      // ads.
      this.providesBidServiceProvider = DoubleCheck.provider(BidServiceModule_ProvidesBidServiceFactory.create(bidServiceModuleParam, providesBidWebServiceProvider, providesAppDataServiceProvider, providesDeviceDataServiceProvider, providesBidTokenServiceProvider, providesResponseCacheProvider, providesBidSuccessLogHolderProvider, providesContextBuilderProvider));
      // The plugin is wrapped here because its first user is the SDK config provider on the next
      // line.
      this.pluginProvider = InstanceFactory.create(pluginParam);
      // The SDK config provider depends on both the Context and the plugin, and the log web
      // service at the start of initialize2 needs it in turn.
      this.providesSdkConfigProvider = DoubleCheck.provider(RotatorModule_ProvidesSdkConfigProviderFactory.create(rotatorModuleParam, contextProvider, pluginProvider));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final BidServiceModule bidServiceModuleParam,
        final NetworkModule networkModuleParam, final RotatorModule rotatorModuleParam,
        final LoggingModule loggingModuleParam, final LegacyRenderingModule legacyRenderingModuleParam,
        final TestModeModule testModeModuleParam, final Context appContextParam,
        final SdkPlugin pluginParam) {
      this.providesSdkLogWebServiceProvider = DoubleCheck.provider(RotatorModule_ProvidesSdkLogWebServiceFactory.create(rotatorModuleParam, providesHttpClientProvider, providesSdkConfigProvider));
      this.providesSdkLogDatabaseServiceProvider = DoubleCheck.provider(RotatorModule_ProvidesSdkLogDatabaseServiceFactory.create(rotatorModuleParam, contextProvider));
      // Builds the credentials LogService from the log web and database services above. This is
      // the instance the ads receive through injectLogService, not the one returned by
      // logService().
      this.logServiceProvider = DoubleCheck.provider(LogService_Factory.create(providesSdkLogWebServiceProvider, providesSdkLogDatabaseServiceProvider));
      // Session logging wraps that same cached credentials LogService.
      this.sessionLoggerServiceProvider = DoubleCheck.provider(SessionLoggerService_Factory.create(logServiceProvider));
      this.providesTestModeHelperProvider = DoubleCheck.provider(TestModeModule_ProvidesTestModeHelperFactory.create(testModeModuleParam));
      this.providesPingEventWebServiceProvider = DoubleCheck.provider(BidServiceModule_ProvidesPingEventWebServiceFactory.create(bidServiceModuleParam, providesHttpClientProvider));
      this.providesPingServiceProvider = DoubleCheck.provider(BidServiceModule_ProvidesPingServiceFactory.create(bidServiceModuleParam, providesPingEventWebServiceProvider));
      // The ping scheduler reuses the timestamp holder from initialize, which is the one the
      // device data service holds.
      this.providesPingSchedulerProvider = DoubleCheck.provider(BidServiceModule_ProvidesPingSchedulerFactory.create(bidServiceModuleParam, providesPingServiceProvider, providesLastRefreshIpTimestampHolderProvider));
      // LoggingUtils is built from the mobile-package log service and the bid-success holder, not
      // from the credentials LogService.
      this.provideLoggingUtilsProvider = DoubleCheck.provider(LoggingModule_ProvideLoggingUtilsFactory.create(loggingModuleParam, providesLogServiceProvider, providesBidSuccessLogHolderProvider));
      this.providesSendEventServiceProvider = DoubleCheck.provider(BidServiceModule_ProvidesSendEventServiceFactory.create(bidServiceModuleParam, providesHttpClientProvider));
      // Unscoped, so each get() builds a fresh EventServiceParamsProvider from the shared context,
      // device data and app data services; the event service on the next line reads it when it is
      // created.
      this.eventServiceParamsProvider = EventServiceParamsProvider_Factory.create(contextProvider, providesDeviceDataServiceProvider, providesAppDataServiceProvider);
      this.providesEventServiceProvider = DoubleCheck.provider(BidServiceModule_ProvidesEventServiceFactory.create(bidServiceModuleParam, contextProvider, providesSendEventServiceProvider, eventServiceParamsProvider));
      this.providesSdkRenderedAdRenderingDataParserProvider = DoubleCheck.provider(LegacyRenderingModule_ProvidesSdkRenderedAdRenderingDataParserFactory.create(legacyRenderingModuleParam));
      // The extractor takes the cached parser provider, so the extractor and
      // sdkRenderedAdRenderingDataParser() work with the same parser instance.
      this.providesSdkRenderedAdHtmlExtractorProvider = DoubleCheck.provider(LegacyRenderingModule_ProvidesSdkRenderedAdHtmlExtractorFactory.create(legacyRenderingModuleParam, providesSdkRenderedAdRenderingDataParserProvider));
    }

    @Override
    public void inject(Initialization initialization) {
    }

    @Override
    public void inject(LoggingUtils loggingUtils) {
    }

    @Override
    public void inject(BannerView view) {
      // Delegates to injectBannerView; the returned reference is the argument itself, so it is
      // discarded.
      injectBannerView(view);
    }

    @Override
    public void inject(BaseInterstitialAd ad) {
      injectBaseInterstitialAd(ad);
    }

    @Override
    public com.solrivia.mobile.logservice.LogService logService() {
      // Returns the mobile-package LogService backed by DefaultLogService, the same instance on
      // every call.
      return providesLogServiceProvider.get();
    }

    @Override
    public LogService logServiceCredentials() {
      // Returns the credentials LogService, which is the one injected into BannerView and
      // BaseInterstitialAd.
      return logServiceProvider.get();
    }

    @Override
    public BidSuccessLogHolder bidSuccessLogHolder() {
      return providesBidSuccessLogHolderProvider.get();
    }

    @Override
    public CleanupManager cleanupManager() {
      // Not cached: each call constructs a new CleanupManager. Its log service, bid-success holder
      // and ping scheduler are the shared component instances, so two managers act on the same
      // objects.
      return new CleanupManager(context, providesLogServiceProvider.get(), providesBidSuccessLogHolderProvider.get(), providesPingSchedulerProvider.get());
    }

    @Override
    public LoggingUtils loggingUtils() {
      return provideLoggingUtilsProvider.get();
    }

    @Override
    public EventService eventService() {
      return providesEventServiceProvider.get();
    }

    @Override
    public PingScheduler pingScheduler() {
      return providesPingSchedulerProvider.get();
    }

    @Override
    public TestModeHelper testModeHelper() {
      return providesTestModeHelperProvider.get();
    }

    @Override
    public UserMetricsStore userMetricsStore() {
      return providesUserMetricsStoreProvider.get();
    }

    @Override
    public BidTokenService bidTokenService() {
      return providesBidTokenServiceProvider.get();
    }

    @Override
    public SdkRenderedAdHtmlExtractor sdkRenderedAdHtmlExtractor() {
      return providesSdkRenderedAdHtmlExtractorProvider.get();
    }

    @Override
    public SdkRenderedAdRenderingDataParser sdkRenderedAdRenderingDataParser() {
      return providesSdkRenderedAdRenderingDataParserProvider.get();
    }

    /**
     * Sets each field of the banner view from the shared response cache, bid service, credentials
     * log service, session logger and test-mode helper, then returns the same instance it was
     * given.
     */
    private BannerView injectBannerView(BannerView instance) {
      BannerView_MembersInjector.injectResponseCache(instance, providesResponseCacheProvider.get());
      BannerView_MembersInjector.injectBidService(instance, providesBidServiceProvider.get());
      BannerView_MembersInjector.injectLogService(instance, logServiceProvider.get());
      BannerView_MembersInjector.injectSessionLoggerService(instance, sessionLoggerServiceProvider.get());
      BannerView_MembersInjector.injectTestModeHelper(instance, providesTestModeHelperProvider.get());
      // The bid and load durations each come from a separate direct call to the module, with no
      // provider caching, so the component never hands one call's result to both fields.
      BannerView_MembersInjector.injectDurationBid(instance, RotatorModule_ProvidesDurationTrackerFactory.providesDurationTracker(rotatorModule));
      BannerView_MembersInjector.injectDurationLoad(instance, RotatorModule_ProvidesDurationTrackerFactory.providesDurationTracker(rotatorModule));
      return instance;
    }

    private BaseInterstitialAd injectBaseInterstitialAd(BaseInterstitialAd instance) {
      // Works like injectBannerView but also sets the device data service and leaves out the
      // session logger; both ad types end up sharing one bid service and one response cache.
      BaseInterstitialAd_MembersInjector.injectDeviceDataService(instance, providesDeviceDataServiceProvider.get());
      BaseInterstitialAd_MembersInjector.injectBidService(instance, providesBidServiceProvider.get());
      BaseInterstitialAd_MembersInjector.injectResponseCache(instance, providesResponseCacheProvider.get());
      BaseInterstitialAd_MembersInjector.injectLogService(instance, logServiceProvider.get());
      BaseInterstitialAd_MembersInjector.injectTestModeHelper(instance, providesTestModeHelperProvider.get());
      // As for banners, each duration field gets the result of its own module call.
      BaseInterstitialAd_MembersInjector.injectDurationBid(instance, RotatorModule_ProvidesDurationTrackerFactory.providesDurationTracker(rotatorModule));
      BaseInterstitialAd_MembersInjector.injectDurationLoad(instance, RotatorModule_ProvidesDurationTrackerFactory.providesDurationTracker(rotatorModule));
      return instance;
    }
  }
}
