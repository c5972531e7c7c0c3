/*
 * Supplies the kotlinx Json instance by calling the held NetworkModule with no other inputs. The
 * constructor and create only store the module.
 */
package com.solrivia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class NetworkModule_ProvidesJsonFactory implements Factory<Json> {
  private final NetworkModule module;

  public NetworkModule_ProvidesJsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Json get() {
    // Each call asks the module again, and nothing is cached here.
    return providesJson(module);
  }

  public static NetworkModule_ProvidesJsonFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesJsonFactory(module);
  }

  public static Json providesJson(NetworkModule instance) {
    // A null from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesJson());
  }
}
