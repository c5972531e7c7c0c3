/*
 * Declares the root Dagger graph over the bid service, network, credentials, logging, legacy
 * rendering and test mode modules, with one instance per component for @Singleton bindings. A
 * caller builds it through Factory with a Context and, optionally, an SdkPlugin. It then either
 * pulls services from the accessor methods or passes SDK objects to inject, so that their @Inject
 * members are filled from this same graph.
 */
package com.solrivia.di

import android.content.Context
import com.solrivia.bidservice.di.BidServiceModule
import com.solrivia.bidservice.token.BidTokenService
import com.solrivia.credentials.SdkPlugin
import com.solrivia.credentials.di.RotatorModule
import com.solrivia.mobile.Initialization
import com.solrivia.mobile.TestModeHelper
import com.solrivia.mobile.bannerads.BannerView
import com.solrivia.mobile.context.UserMetricsStore
import com.solrivia.mobile.eventService.eventService.EventService
import com.solrivia.mobile.interstitialads.BaseInterstitialAd
import com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.dataParser.SdkRenderedAdRenderingDataParser
import com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.extractor.SdkRenderedAdHtmlExtractor
import com.solrivia.mobile.logservice.LogService
import com.solrivia.mobile.logservice.LoggingUtils
import com.solrivia.mobile.logservice.bidSuccessLogHolder.BidSuccessLogHolder
import com.solrivia.mobile.pingScheduler.PingScheduler
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        BidServiceModule::class,
        NetworkModule::class,
        RotatorModule::class,
        LoggingModule::class,
        LegacyRenderingModule::class,
        TestModeModule::class,
    ]
)
interface SolriviaMobileComponent {
    @Component.Factory
    interface Factory {
        /**
         * Both arguments become bindings themselves, which is how RotatorModule and CleanupManager
         * receive Context and SdkPlugin without any module providing them.
         */
        fun create(@BindsInstance context: Context,
                   @BindsInstance plugin: SdkPlugin = SdkPlugin.ANDROID
        ): SolriviaMobileComponent
    }


    fun logService(): LogService
    /**
     * A different type from the LogService above: it is the credentials package's own, resolved
     * apart from LoggingModule's binding.
     */
    fun logServiceCredentials(): com.solrivia.credentials.LogService
    fun bidSuccessLogHolder(): BidSuccessLogHolder
    fun testModeHelper(): TestModeHelper

    fun userMetricsStore(): UserMetricsStore
    fun bidTokenService(): BidTokenService

    fun sdkRenderedAdHtmlExtractor(): SdkRenderedAdHtmlExtractor
    fun sdkRenderedAdRenderingDataParser(): SdkRenderedAdRenderingDataParser

    fun cleanupManager(): CleanupManager
    fun eventService(): EventService
    fun loggingUtils(): LoggingUtils
    fun pingScheduler(): PingScheduler

    fun inject(initialization: Initialization)
    fun inject(interstitialAd: BaseInterstitialAd)
    fun inject(bannerView: BannerView)
    fun inject(loggingUtils: LoggingUtils)
}
