/*
 * Supplies CredentialsService by delegating to the providesCredentialsService method of a
 * RotatorModule. The factory stores the module plus providers for the context and the mediation
 * web service; get() resolves both and passes them with the module to the static method, which
 * calls the module and rejects a null result. Whether instances are reused is up to the module
 * method, not this factory.
 */
package com.solrivia.credentials.di;

import android.content.Context;

import com.solrivia.credentials.CredentialsService;
import com.solrivia.credentials.MediationWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RotatorModule_ProvidesCredentialsServiceFactory implements Factory<CredentialsService> {
  /**
   * Handed in by the caller, so every get() goes through the module instance this factory was
   * created with.
   */
  private final RotatorModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MediationWebService> mediationWebServiceProvider;

  public RotatorModule_ProvidesCredentialsServiceFactory(RotatorModule module,
      Provider<Context> contextProvider,
      Provider<MediationWebService> mediationWebServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mediationWebServiceProvider = mediationWebServiceProvider;
  }

  @Override
  public CredentialsService get() {
    return providesCredentialsService(module, contextProvider.get(), mediationWebServiceProvider.get());
  }

  public static RotatorModule_ProvidesCredentialsServiceFactory create(RotatorModule module,
      Provider<Context> contextProvider,
      Provider<MediationWebService> mediationWebServiceProvider) {
    return new RotatorModule_ProvidesCredentialsServiceFactory(module, contextProvider, mediationWebServiceProvider);
  }

  public static CredentialsService providesCredentialsService(RotatorModule module, Context context,
      MediationWebService mediationWebService) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so get()
    // never hands out a null service.
    return Preconditions.checkNotNullFromProvides(module.providesCredentialsService(context, mediationWebService));
  }
}
