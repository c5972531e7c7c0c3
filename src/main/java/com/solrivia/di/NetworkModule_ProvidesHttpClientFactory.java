/*
 * Builds a Ktor HttpClient by giving the held NetworkModule a kotlinx Json instance from the
 * injected provider. The constructor and create store both inputs, and get() pulls the Json and
 * calls the static helper, which rejects a null client.
 */
package com.solrivia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.ktor.client.HttpClient;

import kotlinx.serialization.json.Json;

public final class NetworkModule_ProvidesHttpClientFactory implements Factory<HttpClient> {
  private final NetworkModule module;

  private final Provider<Json> jsonProvider;

  public NetworkModule_ProvidesHttpClientFactory(NetworkModule module,
      Provider<Json> jsonProvider) {
    this.module = module;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public HttpClient get() {
    // The Json provider is read on every call, and this factory caches no client.
    return providesHttpClient(module, jsonProvider.get());
  }

  public static NetworkModule_ProvidesHttpClientFactory create(NetworkModule module,
      Provider<Json> jsonProvider) {
    return new NetworkModule_ProvidesHttpClientFactory(module, jsonProvider);
  }

  public static HttpClient providesHttpClient(NetworkModule instance, Json json) {
    // Throws a NullPointerException when the module returns a null client.
    return Preconditions.checkNotNullFromProvides(instance.providesHttpClient(json));
  }
}
