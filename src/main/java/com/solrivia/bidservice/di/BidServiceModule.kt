/*
 * Wires the bid service's object graph for Dagger: each provider builds one concrete
 * implementation behind an interface, and every binding is scoped @Singleton, so one instance is
 * shared per component. BidService sits at the top, depending on the web service, app and device
 * data, the bid token service, the response cache and the context builder. Several singletons have
 * more than one consumer, such as the last-refresh timestamp holder used by both device data and
 * ping scheduling. Context, HttpClient, LogService and a few other inputs are parameters with no
 * provider here, so the component must bind them elsewhere.
 */
package com.solrivia.bidservice.di

import android.content.Context

import com.solrivia.bidservice.AndroidAppDataService
import com.solrivia.bidservice.AndroidDeviceDataService
import com.solrivia.bidservice.AndroidGAIDProvider
import com.solrivia.bidservice.AppDataService
import com.solrivia.bidservice.BidService
import com.solrivia.bidservice.BidServiceImpl
import com.solrivia.bidservice.DefaultResponseCache
import com.solrivia.bidservice.DeviceDataService
import com.solrivia.bidservice.GAIDProvider
import com.solrivia.bidservice.ResponseCache
import com.solrivia.bidservice.openrtb.BidWebService
import com.solrivia.bidservice.openrtb.BidWebServiceImpl
import com.solrivia.bidservice.token.BidTokenEncoder
import com.solrivia.bidservice.token.BidTokenEncoderImpl
import com.solrivia.bidservice.token.BidTokenService
import com.solrivia.bidservice.token.networkInterfaceCollector.NetworkInterfaceCollector
import com.solrivia.bidservice.token.networkInterfaceCollector.NetworkInterfaceCollectorImpl
import com.solrivia.mobile.context.AndroidContextAppDataSource
import com.solrivia.mobile.context.AndroidContextAppDataSourceImpl
import com.solrivia.mobile.context.AndroidContextDeviceDataSource
import com.solrivia.mobile.context.AndroidContextDeviceDataSourceImpl
import com.solrivia.mobile.context.ContextBuilder
import com.solrivia.mobile.context.ContextConfigRepository
import com.solrivia.mobile.context.DefaultContextBuilder
import com.solrivia.mobile.context.HostUserInfoProvider
import com.solrivia.mobile.context.RandomSamplingDecider
import com.solrivia.mobile.context.SamplingDecider
import com.solrivia.mobile.context.SharedPrefsContextConfigRepository
import com.solrivia.mobile.context.UserMetricsStore
import com.solrivia.mobile.context.UserMetricsStoreImpl
import com.solrivia.mobile.eventService.EventServiceParamsProvider
import com.solrivia.mobile.eventService.eventService.DefaultEventService
import com.solrivia.mobile.eventService.eventService.EventService
import com.solrivia.mobile.eventService.sendEventService.SendEventService
import com.solrivia.mobile.eventService.sendEventService.SendEventServiceImpl
import com.solrivia.mobile.lastRefreshIpTimestampHolder.LastRefreshIpTimestampHolder
import com.solrivia.mobile.lastRefreshIpTimestampHolder.LastRefreshIpTimestampHolderImpl
import com.solrivia.mobile.logservice.LogService
import com.solrivia.mobile.logservice.bidSuccessLogHolder.BidSuccessLogHolder
import com.solrivia.mobile.pingScheduler.PingScheduler
import com.solrivia.mobile.pingScheduler.PingSchedulerImpl
import com.solrivia.mobile.pingWebService.PingEventWebService
import com.solrivia.mobile.pingWebService.PingEventWebServiceImpl
import com.solrivia.mobile.pingWebService.pingService.DefaultPingService
import com.solrivia.mobile.pingWebService.pingService.PingService

import dagger.Module
import dagger.Provides

import io.ktor.client.HttpClient

import javax.inject.Singleton

/**
 * Dagger orders construction by parameter types, not by declaration order, so providers can be
 * rearranged freely; a dependency cycle among them would fail at compile time.
 */
@Module
class BidServiceModule {

    /**
     * One cache instance is shared, so every injection point, including BidService, sees the same
     * stored responses and bid floors.
     */
    @Provides
    @Singleton
    fun providesResponseCache(): ResponseCache = DefaultResponseCache()

    /**
     * The single provider instance reaches BidService and BidTokenService only through
     * DeviceDataService.
     */
    @Provides
    @Singleton
    fun providesGAIDProvider(context: Context): GAIDProvider = AndroidGAIDProvider(context)

    /**
     * Gets the same LastRefreshIpTimestampHolder instance as the ping scheduler; unscoping either
     * binding would give them separate holders and split that shared value.
     */
    @Provides
    @Singleton
    fun providesDeviceDataService(
        context: Context,
        lastRefreshIpTimestampHolder: LastRefreshIpTimestampHolder,
        gaidProvider: GAIDProvider,
    ): DeviceDataService = AndroidDeviceDataService(context, lastRefreshIpTimestampHolder, gaidProvider)

    @Provides
    @Singleton
    fun providesAppDataService(context: Context): AppDataService = AndroidAppDataService(context)

    /**
     * The endpoint URL is fixed here, so sending bids to another server means editing this
     * provider; the same ContextConfigRepository singleton also feeds the context builder.
     */
    @Provides
    @Singleton
    fun providesBidWebService(
        httpClient: HttpClient,
        logService: LogService,
        contextConfigRepository: ContextConfigRepository,
    ): BidWebService = BidWebServiceImpl(
        url = "https://ortb.adexchange.example/bid",
        httpClient = httpClient,
        logService = logService,
        contextConfigRepository = contextConfigRepository,
    )

    /**
     * SendEventService, PingEventWebService and BidWebService are all built on an injected
     * HttpClient.
     */
    @Provides
    @Singleton
    fun providesSendEventService(
        httpClient: HttpClient,
    ): SendEventService = SendEventServiceImpl(
        httpClient = httpClient,
    )

    @Provides
    @Singleton
    fun providesPingEventWebService(
        httpClient: HttpClient,
    ): PingEventWebService = PingEventWebServiceImpl(
        httpClient = httpClient,
    )

    /**
     * EventServiceParamsProvider has no provider in this module, so the component must bind it
     * elsewhere or compilation fails.
     */
    @Provides
    @Singleton
    fun providesEventService(
        context: Context,
        sendEventService: SendEventService,
        paramsProvider: EventServiceParamsProvider,
    ): EventService = DefaultEventService(
        context = context,
        sendEventService = sendEventService,
        paramsProvider = paramsProvider,
    )

    /**
     * Building BidService forces construction of every dependency it lists, and its
     * DeviceDataService is the same instance the bid token service receives; BidSuccessLogHolder
     * is bound outside this module.
     */
    @Provides
    @Singleton
    fun providesBidService(
        bidWebService: BidWebService,
        appDataService: AppDataService,
        deviceDataService: DeviceDataService,
        bidTokenService: BidTokenService,
        responseCache: ResponseCache,
        bidSuccessLogHolder: BidSuccessLogHolder,
        contextBuilder: ContextBuilder,
    ): BidService = BidServiceImpl(
        bidWebService = bidWebService,
        appDataService = appDataService,
        deviceDataService = deviceDataService,
        bidTokenService = bidTokenService,
        responseCache = responseCache,
        bidSuccessLogHolder = bidSuccessLogHolder,
        contextBuilder = contextBuilder,
    )

    @Provides
    @Singleton
    fun providesPingService(
        pingEventWebService: PingEventWebService,
    ): PingService = DefaultPingService(
        pingEventWebService = pingEventWebService,
    )

    /**
     * Takes no arguments; its one instance is handed to both AndroidDeviceDataService and
     * PingSchedulerImpl.
     */
    @Provides
    @Singleton
    fun providesLastRefreshIpTimestampHolder(): LastRefreshIpTimestampHolder = LastRefreshIpTimestampHolderImpl()

    @Provides
    @Singleton
    fun providesPingScheduler(
        pingService: PingService,
        lastRefreshIpTimestampHolder: LastRefreshIpTimestampHolder,
    ): PingScheduler = PingSchedulerImpl(
        pingService = pingService,
        lastRefreshIpTimestampHolder = lastRefreshIpTimestampHolder,
    )

    /**
     * Stored config is read through one repository instance by both the bid web service and the
     * context builder.
     */
    @Provides
    @Singleton
    fun providesContextConfigRepository(context: Context): ContextConfigRepository =
        SharedPrefsContextConfigRepository(context)

    /**
     * The device, app and user-metrics sources each take the Context and, within this module, are
     * consumed only by DefaultContextBuilder below.
     */
    @Provides
    @Singleton
    fun providesAndroidContextDeviceDataSource(context: Context): AndroidContextDeviceDataSource =
        AndroidContextDeviceDataSourceImpl(context)

    @Provides
    @Singleton
    fun providesAndroidContextAppDataSource(context: Context): AndroidContextAppDataSource =
        AndroidContextAppDataSourceImpl(context)

    @Provides
    @Singleton
    fun providesUserMetricsStore(context: Context): UserMetricsStore = UserMetricsStoreImpl(context)

    /**
     * Bound as a singleton, so every context build consults the same decider instance.
     */
    @Provides
    @Singleton
    fun providesSamplingDecider(): SamplingDecider = RandomSamplingDecider()

    /**
     * HostUserInfoProvider has no provider in this module and must be bound elsewhere; named
     * arguments map the short parameter names onto the constructor.
     */
    @Provides
    @Singleton
    fun providesContextBuilder(
        contextConfigRepository: ContextConfigRepository,
        deviceDS: AndroidContextDeviceDataSource,
        appDS: AndroidContextAppDataSource,
        host: HostUserInfoProvider,
        userMetrics: UserMetricsStore,
        samplingDecider: SamplingDecider,
    ): ContextBuilder = DefaultContextBuilder(
        configRepository = contextConfigRepository,
        deviceDataSource = deviceDS,
        appDataSource = appDS,
        hostUserInfoProvider = host,
        userMetricsStore = userMetrics,
        samplingDecider = samplingDecider,
    )

    @Provides
    @Singleton
    fun providesBidTokenEncoder(): BidTokenEncoder = BidTokenEncoderImpl()

    @Provides
    @Singleton
    fun providesNetworkInterfaceCollector(): NetworkInterfaceCollector = NetworkInterfaceCollectorImpl()

    /**
     * Shares the DeviceDataService singleton with BidService, so token building and bidding use
     * one device data instance; the encoder and collector have no other consumer here.
     */
    @Provides
    @Singleton
    fun providesBidTokenService(
        context: Context,
        deviceDataService: DeviceDataService,
        bidTokenEncoder: BidTokenEncoder,
        networkInterfaceCollector: NetworkInterfaceCollector,
    ): BidTokenService = BidTokenService(
        context = context,
        deviceDataService = deviceDataService,
        bidTokenEncoder = bidTokenEncoder,
        networkInterfaceCollector = networkInterfaceCollector,
    )
}
