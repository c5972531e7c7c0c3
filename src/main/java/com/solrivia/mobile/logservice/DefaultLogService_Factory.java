package com.solrivia.mobile.logservice;

import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.serialization.json.Json;

/**
 * Keeps only the Json provider. Each get() asks that provider again and returns a new
 * DefaultLogService.
 */
public final class DefaultLogService_Factory implements Factory<DefaultLogService> {
  private final Provider<Json> jsonProvider;

  public DefaultLogService_Factory(Provider<Json> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public DefaultLogService get() {
    return newInstance(jsonProvider.get());
  }

  public static DefaultLogService_Factory create(Provider<Json> jsonProvider) {
    return new DefaultLogService_Factory(jsonProvider);
  }

  public static DefaultLogService newInstance(Json json) {
    return new DefaultLogService(json);
  }
}
