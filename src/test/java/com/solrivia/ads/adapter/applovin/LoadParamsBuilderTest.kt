/*
 * Checks how LoadParamsBuilder.build turns MaxAdapterResponseParameters into LoadParams. Age,
 * gender and interests come from the local extras when they have the right type, and from UserData
 * otherwise. The three privacy flags map onto PrivacyParams: age-restricted to coppaEnabled,
 * consent to subjectToGdpr, and do-not-sell to subjectToCoppa.
 */
package com.solrivia.ads.adapter.applovin

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.solrivia.mobile.LoadParams
import com.solrivia.mobile.UserData
import org.junit.Assert.assertEquals
import org.junit.Test

class LoadParamsBuilderTest {

    /**
     * Arguments go to the parameters in this order: placement, extras, do-not-sell, consent,
     * age-restricted.
     */
    private fun build(extras: Map<String, Any>?, doNotSell: Boolean?, consent: Boolean?, ageRestricted: Boolean?) =
        LoadParamsBuilder.build(MaxAdapterResponseParameters("place_1", extras, doNotSell, consent, ageRestricted))

    @Test
    fun localExtrasWinOverUserData() {
        UserData.age = 40
        UserData.gender = "m"
        UserData.interests += "cars"
        // The Double 25.9 becomes age 25, cut rather than rounded.
        val params = build(mapOf("age" to 25.9, "gender" to "f", "interests" to listOf("books")), false, true, true)
        assertEquals(
            LoadParams(
                placementName = "place_1",
                privacyParams = LoadParams.PrivacyParams(coppaEnabled = true, subjectToGdpr = true, subjectToCoppa = false),
                age = 25,
                gender = "f",
                interests = listOf("books"),
            ),
            params,
        )
    }

    @Test
    fun userDataFillsWhatTheExtrasLack() {
        // Missing or mistyped extras fall back to UserData; no age at all is 0, no interests null.
        UserData.age = null
        UserData.gender = "m"
        UserData.interests.clear()
        assertEquals(
            LoadParams(placementName = "place_1", privacyParams = LoadParams.PrivacyParams(false, null, null), age = 0, gender = "m"),
            build(mapOf("age" to "30", "gender" to 5, "interests" to "books"), null, null, null),
        )

        UserData.age = 40
        UserData.interests += "cars"
        val params = build(null, true, false, false)
        // A null age-restricted gives coppaEnabled false, while null consent and do-not-sell stay
        // null, as the previous assertion shows.
        assertEquals(LoadParams.PrivacyParams(false, false, true), params.privacyParams)
        assertEquals(40, params.age)
        // A copy: later changes to UserData leave the built params alone.
        UserData.interests += "golf"
        assertEquals(listOf("cars"), params.interests)
    }
}
