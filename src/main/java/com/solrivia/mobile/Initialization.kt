/*
 * Builds the dependency component on each construction and publishes it, storing the component in
 * a shared companion field and its HTML extractor and rendering data parser in their holders.
 */
package com.solrivia.mobile

import android.content.Context
import com.solrivia.di.SolriviaMobileComponent
import com.solrivia.di.DaggerSolriviaMobileComponent
import com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.dataParser.SdkRenderedAdRenderingDataParserHolder
import com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.extractor.SdkRenderedAdHtmlExtractorHolder

@Suppress("unused")
class Initialization(context: Context, private val initParams: InitParams = InitParams()) {

    init {
        // Uses the application context so the long-lived component holds no Activity the caller
        // passed in.
        DaggerSolriviaMobileComponent.factory()
            .create(context.applicationContext, initParams.sdkPlugin)
            .also {
                it.inject(this)
                Initialization.solriviaMobileComponent = it
                SdkRenderedAdHtmlExtractorHolder.set(it.sdkRenderedAdHtmlExtractor())
                SdkRenderedAdRenderingDataParserHolder.set(
                    it.sdkRenderedAdRenderingDataParser()
                )
            }
    }

    companion object {
        /**
         * Each new Initialization overwrites this field, and it stays null until the first one is
         * constructed.
         */
        var solriviaMobileComponent: SolriviaMobileComponent? = null
    }
}
