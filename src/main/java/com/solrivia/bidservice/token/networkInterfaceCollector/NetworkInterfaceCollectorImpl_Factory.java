/*
 * Supplies NetworkInterfaceCollectorImpl objects: get() builds a new one through the no-argument
 * constructor on every call, and create() returns a single shared factory.
 */
package com.solrivia.bidservice.token.networkInterfaceCollector;

import dagger.internal.Factory;

public final class NetworkInterfaceCollectorImpl_Factory implements Factory<NetworkInterfaceCollectorImpl> {
  @Override
  public NetworkInterfaceCollectorImpl get() {
    return newInstance();
  }

  public static NetworkInterfaceCollectorImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkInterfaceCollectorImpl newInstance() {
    return new NetworkInterfaceCollectorImpl();
  }

  /**
   * JVM class initialization runs this holder only when create() first reads INSTANCE, so the
   * shared factory is built once, on first use.
   */
  private static final class InstanceHolder {
    static final NetworkInterfaceCollectorImpl_Factory INSTANCE = new NetworkInterfaceCollectorImpl_Factory();
  }
}
