// Stand-in for AppLovin MAX's SDK object: the host hands one to each mediation adapter it builds.
package com.applovin.sdk;

public class AppLovinSdk {
}
