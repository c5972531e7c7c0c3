/*
 * Supplies an SdkRenderedAdHtmlExtractor by asking the held LegacyRenderingModule to build one
 * from a parser taken from the injected provider. The constructor and create only store the module
 * and the parser provider. get() pulls a parser and passes both to the static helper, which calls
 * the module and rejects a null result.
 */
package com.solrivia.di;

import com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.dataParser.SdkRenderedAdRenderingDataParser;
import com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.extractor.SdkRenderedAdHtmlExtractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LegacyRenderingModule_ProvidesSdkRenderedAdHtmlExtractorFactory implements Factory<SdkRenderedAdHtmlExtractor> {
  private final LegacyRenderingModule module;

  private final Provider<SdkRenderedAdRenderingDataParser> renderingDataParserProvider;

  public LegacyRenderingModule_ProvidesSdkRenderedAdHtmlExtractorFactory(
      LegacyRenderingModule module,
      Provider<SdkRenderedAdRenderingDataParser> renderingDataParserProvider) {
    this.module = module;
    this.renderingDataParserProvider = renderingDataParserProvider;
  }

  @Override
  public SdkRenderedAdHtmlExtractor get() {
    // The parser provider is queried on every call, and this factory keeps no extractor between
    // calls.
    return providesSdkRenderedAdHtmlExtractor(module, renderingDataParserProvider.get());
  }

  public static LegacyRenderingModule_ProvidesSdkRenderedAdHtmlExtractorFactory create(
      LegacyRenderingModule module,
      Provider<SdkRenderedAdRenderingDataParser> renderingDataParserProvider) {
    return new LegacyRenderingModule_ProvidesSdkRenderedAdHtmlExtractorFactory(module, renderingDataParserProvider);
  }

  public static SdkRenderedAdHtmlExtractor providesSdkRenderedAdHtmlExtractor(
      LegacyRenderingModule instance, SdkRenderedAdRenderingDataParser renderingDataParser) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(instance.providesSdkRenderedAdHtmlExtractor(renderingDataParser));
  }
}
