/*
 * Produces the BidTokenService by passing a Context, a DeviceDataService, a BidTokenEncoder and a
 * NetworkInterfaceCollector to BidServiceModule.providesBidTokenService. DeviceDataService and
 * BidTokenEncoder are the types that other factories in this document supply. create captures the
 * four providers alongside the module. Each get resolves them and hands the values to the static
 * helper, which calls the module and rejects a null result.
 */
package com.solrivia.bidservice.di;

import android.content.Context;

import com.solrivia.bidservice.DeviceDataService;
import com.solrivia.bidservice.token.BidTokenEncoder;
import com.solrivia.bidservice.token.BidTokenService;
import com.solrivia.bidservice.token.networkInterfaceCollector.NetworkInterfaceCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BidServiceModule_ProvidesBidTokenServiceFactory implements Factory<BidTokenService> {
  private final BidServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceDataService> deviceDataServiceProvider;

  private final Provider<BidTokenEncoder> bidTokenEncoderProvider;

  private final Provider<NetworkInterfaceCollector> networkInterfaceCollectorProvider;

  public BidServiceModule_ProvidesBidTokenServiceFactory(BidServiceModule module,
      Provider<Context> contextProvider, Provider<DeviceDataService> deviceDataServiceProvider,
      Provider<BidTokenEncoder> bidTokenEncoderProvider,
      Provider<NetworkInterfaceCollector> networkInterfaceCollectorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceDataServiceProvider = deviceDataServiceProvider;
    this.bidTokenEncoderProvider = bidTokenEncoderProvider;
    this.networkInterfaceCollectorProvider = networkInterfaceCollectorProvider;
  }

  @Override
  public BidTokenService get() {
    // The providers are read in order: Context, DeviceDataService, BidTokenEncoder,
    // NetworkInterfaceCollector. Resolving the DeviceDataService may in turn pull its own Context,
    // timestamp holder and GAID provider before the encoder is reached.
    return providesBidTokenService(module, contextProvider.get(), deviceDataServiceProvider.get(), bidTokenEncoderProvider.get(), networkInterfaceCollectorProvider.get());
  }

  public static BidServiceModule_ProvidesBidTokenServiceFactory create(BidServiceModule module,
      Provider<Context> contextProvider, Provider<DeviceDataService> deviceDataServiceProvider,
      Provider<BidTokenEncoder> bidTokenEncoderProvider,
      Provider<NetworkInterfaceCollector> networkInterfaceCollectorProvider) {
    return new BidServiceModule_ProvidesBidTokenServiceFactory(module, contextProvider, deviceDataServiceProvider, bidTokenEncoderProvider, networkInterfaceCollectorProvider);
  }

  /**
   * The parameters are forwarded in the same order the module method declares them. Reordering
   * them here would only compile if the types still matched, so keep this list aligned with the
   * module.
   */
  public static BidTokenService providesBidTokenService(BidServiceModule instance, Context context,
      DeviceDataService deviceDataService, BidTokenEncoder bidTokenEncoder,
      NetworkInterfaceCollector networkInterfaceCollector) {
    // Throws NullPointerException when the module yields no token service.
    return Preconditions.checkNotNullFromProvides(instance.providesBidTokenService(context, deviceDataService, bidTokenEncoder, networkInterfaceCollector));
  }
}
