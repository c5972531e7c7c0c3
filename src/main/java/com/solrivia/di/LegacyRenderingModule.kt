/*
 * Wires the parser and HTML extractor for SDK-rendered ads as singletons. The extractor is built
 * over the same parser instance the graph hands to everyone else, so every consumer in one
 * component sees a single parser.
 */
package com.solrivia.di

import com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.dataParser.SdkRenderedAdRenderingDataParser
import com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.dataParser.SdkRenderedAdRenderingDataParserImpl
import com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.extractor.SdkRenderedAdHtmlExtractor
import com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.extractor.SdkRenderedAdHtmlExtractorImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LegacyRenderingModule {

    @Singleton
    @Provides
    fun providesSdkRenderedAdRenderingDataParser(): SdkRenderedAdRenderingDataParser {
        return SdkRenderedAdRenderingDataParserImpl()
    }

    /**
     * Dagger fills this argument from the parser binding above, so changing that binding also
     * changes what the extractor parses with.
     */
    @Singleton
    @Provides
    fun providesSdkRenderedAdHtmlExtractor(
        renderingDataParser: SdkRenderedAdRenderingDataParser
    ): SdkRenderedAdHtmlExtractor {
        return SdkRenderedAdHtmlExtractorImpl(renderingDataParser)
    }
}
