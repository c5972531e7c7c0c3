/*
 * Supplies AndroidGAIDProvider objects to Dagger. get reads the Context from the single provider
 * and hands it to newInstance, which runs the constructor, so every get call yields a new
 * AndroidGAIDProvider.
 */
package com.solrivia.bidservice;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AndroidGAIDProvider_Factory implements Factory<AndroidGAIDProvider> {
  private final Provider<Context> contextProvider;

  public AndroidGAIDProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidGAIDProvider get() {
    return newInstance(contextProvider.get());
  }

  public static AndroidGAIDProvider_Factory create(Provider<Context> contextProvider) {
    return new AndroidGAIDProvider_Factory(contextProvider);
  }

  public static AndroidGAIDProvider newInstance(Context context) {
    return new AndroidGAIDProvider(context);
  }
}
