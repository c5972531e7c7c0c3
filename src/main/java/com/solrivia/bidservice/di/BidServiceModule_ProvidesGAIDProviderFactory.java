/*
 * Supplies a GAIDProvider by fetching a Context from contextProvider on each get() call and
 * passing it to the module's providesGAIDProvider method. create builds the factory from the
 * module and the Context provider. The static providesGAIDProvider can be used directly when a
 * Context is already at hand, and both routes reject a null result.
 */
package com.solrivia.bidservice.di;

import android.content.Context;

import com.solrivia.bidservice.GAIDProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BidServiceModule_ProvidesGAIDProviderFactory implements Factory<GAIDProvider> {
  private final BidServiceModule module;

  private final Provider<Context> contextProvider;

  public BidServiceModule_ProvidesGAIDProviderFactory(BidServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GAIDProvider get() {
    // The Context is fetched here, not in the constructor, so it is resolved only when a
    // GAIDProvider is requested and again on every request.
    return providesGAIDProvider(module, contextProvider.get());
  }

  public static BidServiceModule_ProvidesGAIDProviderFactory create(BidServiceModule module,
      Provider<Context> contextProvider) {
    return new BidServiceModule_ProvidesGAIDProviderFactory(module, contextProvider);
  }

  public static GAIDProvider providesGAIDProvider(BidServiceModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesGAIDProvider(context));
  }
}
