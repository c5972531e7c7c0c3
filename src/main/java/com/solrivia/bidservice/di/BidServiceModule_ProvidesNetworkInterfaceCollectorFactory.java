/*
 * Exposes the module's providesNetworkInterfaceCollector as a factory that takes no other
 * dependencies. Every get() goes to the module, and the module's return value is checked for null
 * before it is handed back.
 */
package com.solrivia.bidservice.di;

import com.solrivia.bidservice.token.networkInterfaceCollector.NetworkInterfaceCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BidServiceModule_ProvidesNetworkInterfaceCollectorFactory implements Factory<NetworkInterfaceCollector> {
  private final BidServiceModule module;

  public BidServiceModule_ProvidesNetworkInterfaceCollectorFactory(BidServiceModule module) {
    this.module = module;
  }

  @Override
  public NetworkInterfaceCollector get() {
    // Each call reaches the module afresh, because this class keeps no instance of its own.
    return providesNetworkInterfaceCollector(module);
  }

  public static BidServiceModule_ProvidesNetworkInterfaceCollectorFactory create(
      BidServiceModule module) {
    return new BidServiceModule_ProvidesNetworkInterfaceCollectorFactory(module);
  }

  public static NetworkInterfaceCollector providesNetworkInterfaceCollector(
      BidServiceModule instance) {
    // A null from the module becomes a NullPointerException here, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesNetworkInterfaceCollector());
  }
}
