/*
 * Turns AppLovin MAX response parameters into a LoadParams for the Solrivia SDK. build reads age,
 * gender and interests from the local extra parameters through three type-checked extractors,
 * fills each value still missing from UserData, and copies the placement id and privacy flags
 * straight from the parameters.
 */
package com.solrivia.ads.adapter.applovin;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.solrivia.mobile.LoadParams;
import com.solrivia.mobile.UserData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Covers the unchecked cast to List<String> in extractStringList.
 */
@SuppressWarnings("unchecked")
class LoadParamsBuilder {
    private static final String KEY_AGE = "age";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_INTERESTS = "interests";

    static LoadParams build(MaxAdapterResponseParameters parameters) {
        Integer age = null;
        String gender = null;
        List<String> interests = null;

        // A throw while reading extras keeps whatever was already extracted. The rest stay null
        // and fall back below.
        try {
            Map<String, Object> extra = parameters.getLocalExtraParameters();
            if (extra != null) {
                age = extractInt(extra, KEY_AGE);
                gender = extractString(extra, KEY_GENDER);
                interests = extractStringList(extra, KEY_INTERESTS);
            }
        } catch (Exception e) { }

        // Age falls back to UserData and then to 0, so LoadParams always gets a non-null age;
        // gender may still end up null when UserData has none.
        if (age == null) age = UserData.getAge() == null ? 0 : UserData.getAge();
        gender = gender == null ? UserData.getGender() : gender;
        // An empty UserData interest list becomes null rather than an empty list, and a non-empty
        // one is copied into a new ArrayList for this request.
        interests = interests == null ? (UserData.getInterests().isEmpty() ? null : new ArrayList<>(UserData.getInterests())) : interests;

        // The first privacy flag is true only when isDoNotSell is exactly FALSE, so a null value
        // gives false; the third is the negation of age-restricted and stays null when that is
        // null.
        return new LoadParams(
                null,
                parameters.getThirdPartyAdPlacementId(),
                null,
                null,
                null,
                null,
                new LoadParams.PrivacyParams(
                        Boolean.FALSE.equals(parameters.isDoNotSell()),
                        parameters.hasUserConsent(),
                        parameters.isAgeRestrictedUser() == null ? null : !parameters.isAgeRestrictedUser()
                ),
                age,
                gender,
                interests
        );
    }

    private static Integer extractInt(Map<String, Object> values, String key) {
        Object value = values.get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        else if (value instanceof Number) {
            // Other Number types are truncated by intValue, e.g. 27.9 gives 27; a missing key or a
            // non-numeric value gives null.
            return ((Number) value).intValue();
        }

        return null;
    }

    private static String extractString(Map<String, Object> values, String key) {
        Object value = values.get(key);
        if (value instanceof String) {
            return (String) value;
        }

        return null;
    }

    private static List<String> extractStringList(Map<String, Object> values, String key) {
        Object value = values.get(key);
        // Only the List type is checked here, not the type of its elements.
        if (value instanceof List) {
            return (List<String>) value;
        }

        return null;
    }
}
