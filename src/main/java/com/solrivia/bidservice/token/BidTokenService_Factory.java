/*
 * Builds BidTokenService objects from four dependencies held as providers. The constructor and
 * create() only store the providers. Each get() asks every provider for a value and hands the four
 * values to newInstance(), which calls the BidTokenService constructor. The factory keeps no
 * instance of its own, so repeated get() calls construct separate services.
 */
package com.solrivia.bidservice.token;

import android.content.Context;

import com.solrivia.bidservice.DeviceDataService;
import com.solrivia.bidservice.token.networkInterfaceCollector.NetworkInterfaceCollector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BidTokenService_Factory implements Factory<BidTokenService> {
  /**
   * Storing providers rather than resolved values defers each dependency lookup until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DeviceDataService> deviceDataServiceProvider;

  private final Provider<BidTokenEncoder> bidTokenEncoderProvider;

  private final Provider<NetworkInterfaceCollector> networkInterfaceCollectorProvider;

  public BidTokenService_Factory(Provider<Context> contextProvider,
      Provider<DeviceDataService> deviceDataServiceProvider,
      Provider<BidTokenEncoder> bidTokenEncoderProvider,
      Provider<NetworkInterfaceCollector> networkInterfaceCollectorProvider) {
    this.contextProvider = contextProvider;
    this.deviceDataServiceProvider = deviceDataServiceProvider;
    this.bidTokenEncoderProvider = bidTokenEncoderProvider;
    this.networkInterfaceCollectorProvider = networkInterfaceCollectorProvider;
  }

  @Override
  public BidTokenService get() {
    // Java evaluates these arguments left to right, so the context is fetched first and the
    // network interface collector last; an exception from any provider stops construction before
    // the service exists.
    return newInstance(
        contextProvider.get(),
        deviceDataServiceProvider.get(),
        bidTokenEncoderProvider.get(),
        networkInterfaceCollectorProvider.get());
  }

  public static BidTokenService_Factory create(Provider<Context> contextProvider,
      Provider<DeviceDataService> deviceDataServiceProvider,
      Provider<BidTokenEncoder> bidTokenEncoderProvider,
      Provider<NetworkInterfaceCollector> networkInterfaceCollectorProvider) {
    return new BidTokenService_Factory(
        contextProvider,
        deviceDataServiceProvider,
        bidTokenEncoderProvider,
        networkInterfaceCollectorProvider);
  }

  /**
   * Static path for callers that already hold the four values and need no providers.
   */
  public static BidTokenService newInstance(Context context, DeviceDataService deviceDataService,
      BidTokenEncoder bidTokenEncoder, NetworkInterfaceCollector networkInterfaceCollector) {
    return new BidTokenService(
        context, deviceDataService, bidTokenEncoder, networkInterfaceCollector);
  }
}
