/*
 * Supplies an SdkRenderedAdRenderingDataParser by calling the held LegacyRenderingModule, which
 * needs no other inputs. The constructor and create only store the module.
 */
package com.solrivia.di;

import com.solrivia.mobile.legacy.rendering.models.sdkRenderedAd.dataParser.SdkRenderedAdRenderingDataParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LegacyRenderingModule_ProvidesSdkRenderedAdRenderingDataParserFactory implements Factory<SdkRenderedAdRenderingDataParser> {
  private final LegacyRenderingModule module;

  public LegacyRenderingModule_ProvidesSdkRenderedAdRenderingDataParserFactory(
      LegacyRenderingModule module) {
    this.module = module;
  }

  @Override
  public SdkRenderedAdRenderingDataParser get() {
    // Each call goes back to the module, and nothing is cached in this factory.
    return providesSdkRenderedAdRenderingDataParser(module);
  }

  public static LegacyRenderingModule_ProvidesSdkRenderedAdRenderingDataParserFactory create(
      LegacyRenderingModule module) {
    return new LegacyRenderingModule_ProvidesSdkRenderedAdRenderingDataParserFactory(module);
  }

  public static SdkRenderedAdRenderingDataParser providesSdkRenderedAdRenderingDataParser(
      LegacyRenderingModule instance) {
    // A null from the module method raises a NullPointerException instead of being passed on to
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesSdkRenderedAdRenderingDataParser());
  }
}
