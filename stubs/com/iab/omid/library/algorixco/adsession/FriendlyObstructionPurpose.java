// Stand-in for the OM SDK build that com.nornelix ships: why a view over the ad is a friendly
// obstruction (one the measurement should not count against the ad).
package com.iab.omid.library.algorixco.adsession;

public enum FriendlyObstructionPurpose {
    CLOSE_AD
}
