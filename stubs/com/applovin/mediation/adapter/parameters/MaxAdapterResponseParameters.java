// Stand-in for AppLovin MAX's MaxAdapterResponseParameters: what the host passes with each load and
// show (the network's placement id, the app's local extras and the privacy flags, null when unset).
package com.applovin.mediation.adapter.parameters;

import java.util.Map;

public class MaxAdapterResponseParameters {
    private final String thirdPartyAdPlacementId;
    private final Map<String, Object> localExtraParameters;
    private final Boolean doNotSell;
    private final Boolean userConsent;
    private final Boolean ageRestrictedUser;

    public MaxAdapterResponseParameters(String thirdPartyAdPlacementId, Map<String, Object> localExtraParameters,
                                        Boolean doNotSell, Boolean userConsent, Boolean ageRestrictedUser) {
        this.thirdPartyAdPlacementId = thirdPartyAdPlacementId;
        this.localExtraParameters = localExtraParameters;
        this.doNotSell = doNotSell;
        this.userConsent = userConsent;
        this.ageRestrictedUser = ageRestrictedUser;
    }

    public String getThirdPartyAdPlacementId() {
        return thirdPartyAdPlacementId;
    }

    public Map<String, Object> getLocalExtraParameters() {
        return localExtraParameters;
    }

    public Boolean isDoNotSell() {
        return doNotSell;
    }

    public Boolean hasUserConsent() {
        return userConsent;
    }

    public Boolean isAgeRestrictedUser() {
        return ageRestrictedUser;
    }
}
