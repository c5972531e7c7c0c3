/*
 * Supplies SdkConfigProvider through the module's providesSdkConfigProvider method, built from an
 * Android Context and an SdkPlugin. get() resolves the context first, then the plugin, and passes
 * both with the module to the static method, which calls the module and rejects a null result.
 */
package com.solrivia.credentials.di;

import android.content.Context;

import com.solrivia.credentials.SdkConfigProvider;
import com.solrivia.credentials.SdkPlugin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RotatorModule_ProvidesSdkConfigProviderFactory implements Factory<SdkConfigProvider> {
  private final RotatorModule module;

  private final Provider<Context> contextProvider;

  /**
   * Source of the plugin handed to the module alongside the context.
   */
  private final Provider<SdkPlugin> pluginProvider;

  public RotatorModule_ProvidesSdkConfigProviderFactory(RotatorModule module,
      Provider<Context> contextProvider, Provider<SdkPlugin> pluginProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pluginProvider = pluginProvider;
  }

  @Override
  public SdkConfigProvider get() {
    return providesSdkConfigProvider(module, contextProvider.get(), pluginProvider.get());
  }

  public static RotatorModule_ProvidesSdkConfigProviderFactory create(RotatorModule module,
      Provider<Context> contextProvider, Provider<SdkPlugin> pluginProvider) {
    return new RotatorModule_ProvidesSdkConfigProviderFactory(module, contextProvider, pluginProvider);
  }

  public static SdkConfigProvider providesSdkConfigProvider(RotatorModule module, Context context,
      SdkPlugin plugin) {
    // checkNotNullFromProvides throws NullPointerException on a null module result rather than
    // returning it.
    return Preconditions.checkNotNullFromProvides(module.providesSdkConfigProvider(context, plugin));
  }
}
