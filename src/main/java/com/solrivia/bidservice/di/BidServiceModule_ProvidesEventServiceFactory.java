/*
 * Creates the EventService from a Context, a SendEventService and an EventServiceParamsProvider
 * via BidServiceModule.providesEventService. The module and three providers are captured at
 * creation time. Each get resolves them left to right and hands them to the static helper, which
 * calls the module and enforces a non-null result.
 */
package com.solrivia.bidservice.di;

import android.content.Context;

import com.solrivia.mobile.eventService.EventServiceParamsProvider;
import com.solrivia.mobile.eventService.eventService.EventService;
import com.solrivia.mobile.eventService.sendEventService.SendEventService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BidServiceModule_ProvidesEventServiceFactory implements Factory<EventService> {
  private final BidServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SendEventService> sendEventServiceProvider;

  private final Provider<EventServiceParamsProvider> paramsProvider;

  public BidServiceModule_ProvidesEventServiceFactory(BidServiceModule module,
      Provider<Context> contextProvider, Provider<SendEventService> sendEventServiceProvider,
      Provider<EventServiceParamsProvider> paramsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sendEventServiceProvider = sendEventServiceProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public EventService get() {
    // A failing provider stops evaluation before the later arguments are obtained and before the
    // module is called.
    return providesEventService(module, contextProvider.get(), sendEventServiceProvider.get(), paramsProvider.get());
  }

  public static BidServiceModule_ProvidesEventServiceFactory create(BidServiceModule module,
      Provider<Context> contextProvider, Provider<SendEventService> sendEventServiceProvider,
      Provider<EventServiceParamsProvider> paramsProvider) {
    return new BidServiceModule_ProvidesEventServiceFactory(module, contextProvider, sendEventServiceProvider, paramsProvider);
  }

  public static EventService providesEventService(BidServiceModule instance, Context context,
      SendEventService sendEventService, EventServiceParamsProvider eventServiceParamsProvider) {
    // Preconditions converts a null module result into a NullPointerException, so dependents never
    // receive a null EventService.
    return Preconditions.checkNotNullFromProvides(instance.providesEventService(context, sendEventService, eventServiceParamsProvider));
  }
}
