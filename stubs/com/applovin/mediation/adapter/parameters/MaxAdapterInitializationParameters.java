// Stand-in for AppLovin MAX's MaxAdapterInitializationParameters: what the host passes to initialize.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterInitializationParameters {
}
