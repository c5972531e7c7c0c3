/*
 * Checks the rules that decide whether the advertising id may go into a bid request. They come
 * from three places: BidParams.ifaAllowed, which reads per-request privacy params; DeviceData's
 * TCF, GPP and combined checks, which read stored consent; and BidRequest.build, which applies
 * both to the device and regs objects. TC and GPP strings are made with the IAB GPP encoder, so
 * each case sets only the fields under test. tcString is internal so that PrivacyTargetingTest can
 * build consent strings with it too.
 */
package com.solrivia.bidservice

import com.iab.gpp.encoder.GppModel
import com.iab.gpp.encoder.field.TcfEuV2Field
import com.iab.gpp.encoder.field.UsNatField
import com.iab.gpp.encoder.field.UspV1Field
import com.iab.gpp.encoder.section.TcfEuV2
import com.iab.gpp.encoder.section.UsNat
import com.iab.gpp.encoder.section.UspV1
import com.solrivia.bidservice.openrtb.request.BidRequest
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A TCF v2 TC string, encoded by the GPP encoder's TCF EU section; purpose 1 is the only purpose set. */
internal fun tcString(purpose1: Boolean, created: String, disclosed: List<Int> = emptyList()): String = GppModel().run {
    // Index 0 is purpose 1. With purpose1 false, all 24 flags are off.
    setFieldValue(TcfEuV2.NAME, TcfEuV2Field.PURPOSE_CONSENTS, List(24) { it == 0 && purpose1 })
    setFieldValue(TcfEuV2.NAME, TcfEuV2Field.VENDORS_DISCLOSED, disclosed)
    // Set last: setting any other field stamps both dates with the current time.
    ZonedDateTime.parse(created).let {
        // Creation and last update share one instant, so the check sees a single time.
        setFieldValue(TcfEuV2.NAME, TcfEuV2Field.CREATED, it)
        setFieldValue(TcfEuV2.NAME, TcfEuV2Field.LAST_UPDATED, it)
    }
    // Encodes only the TCF EU section, which gives a bare TC string rather than a full GPP string.
    encodeSection(TcfEuV2.NAME)
}

class PrivacyRulesTest {

    /**
     * A full GPP string with one field set in one section; all other fields keep the encoder's
     * defaults.
     */
    private fun gpp(section: String, field: String, value: Any) = GppModel().apply { setFieldValue(section, field, value) }.encode()

    @Test
    fun bidParamsDenyIfaWhenGdprIsOffCoppaAppliesOrUsOptsOut() {
        fun allowed(privacy: PrivacyParams?) = BidParams(listOf(AdFormat.BANNER), privacyParams = privacy).ifaAllowed
        // No params allow the id. The third character of the US string is the opt-out: "1NN"
        // allows, "1NYN" denies, and "1Y" is too short to have one, so it allows.
        assertTrue(allowed(null))
        assertTrue(allowed(PrivacyParams(subjectToGdpr = true, subjectToCoppa = false, usPrivacyString = "1NN")))
        assertTrue(allowed(PrivacyParams(usPrivacyString = "1Y")))
        assertFalse(allowed(PrivacyParams(subjectToGdpr = false)))
        assertFalse(allowed(PrivacyParams(subjectToCoppa = true)))
        assertFalse(allowed(PrivacyParams(usPrivacyString = "1NYN")))
    }

    @Test
    fun tcfNeedsPurposeOneAndTheVendorDisclosure() {
        fun allowed(tc: String?, purposes: String? = null, gdpr: Int? = null) =
            DeviceData(tcString = tc, purposeConsents = purposes, gdprApplies = gdpr).ifaAllowedByTCF
        val beforeCutoff = "2025-06-01T00:00:00Z"
        val afterCutoff = "2026-06-01T00:00:00Z"
        // Before the cutoff, purpose 1 is enough. After it, the string must also disclose
        // SOLRIVIA_VENDOR_ID. Disclosing only another vendor denies even before the cutoff, and a
        // creation time at the Unix epoch denies.
        assertTrue(allowed(tcString(true, beforeCutoff)))
        assertFalse(allowed(tcString(true, afterCutoff)))
        assertTrue(allowed(tcString(true, afterCutoff, listOf(TcfConstants.SOLRIVIA_VENDOR_ID))))
        assertFalse(allowed(tcString(true, beforeCutoff, listOf(7))))
        assertFalse(allowed(tcString(true, "1970-01-01T00:00:00Z")))
        // A decoded string wins over the purpose consents; an unreadable one falls back to them, then to gdprApplies.
        assertFalse(allowed(tcString(false, beforeCutoff), purposes = "1"))
        // The first character of "01" is 0, so purpose 1 is not consented.
        assertFalse(allowed("not a tc string", purposes = "01"))
        assertTrue(allowed("not a tc string", purposes = "1", gdpr = 1))
        // "x" is not a consent for purpose 1, so the id is denied despite gdprApplies 1.
        assertFalse(allowed(null, purposes = "x", gdpr = 1))
        // With neither a string nor purpose consents, gdprApplies 0 alone allows the id.
        assertTrue(allowed(null, gdpr = 0))
    }

    @Test
    fun gppDeniesOnSaleOrSharingOptOutAndOnTcfPurposeOne() {
        fun allowed(gpp: String?) = DeviceData(gppString = gpp).ifaAllowedByGPP
        // No GPP string allows the id, and so does a string whose section cannot be parsed.
        assertTrue(allowed(null))
        assertTrue(allowed("DBABMA~not-a-section"))
        assertTrue(allowed(gpp(UspV1.NAME, UspV1Field.OPT_OUT_SALE, 'N')))
        assertFalse(allowed(gpp(UspV1.NAME, UspV1Field.OPT_OUT_SALE, 'Y')))
        assertTrue(allowed(gpp(TcfEuV2.NAME, TcfEuV2Field.PURPOSE_CONSENTS, List(24) { it == 0 })))
        assertFalse(allowed(gpp(TcfEuV2.NAME, TcfEuV2Field.PURPOSE_CONSENTS, List(24) { false })))
        // For US National, a sale opt-out of 2 allows the id, while a sale opt-out or sharing
        // opt-out of 1 denies it.
        assertTrue(allowed(gpp(UsNat.NAME, UsNatField.SALE_OPT_OUT, 2)))
        assertFalse(allowed(gpp(UsNat.NAME, UsNatField.SALE_OPT_OUT, 1)))
        assertFalse(allowed(gpp(UsNat.NAME, UsNatField.SHARING_OPT_OUT, 1)))
    }

    @Test
    fun deviceIfaNeedsTcfGppAndNoUsOptOutUnlessGdprIsOff() {
        fun allowed(usPrivacy: String?, gdpr: Int?, gpp: String? = null) =
            DeviceData(iabusPrivacy = usPrivacy, gdprApplies = gdpr, purposeConsents = "1", gppString = gpp).ifaAllowed
        // The third character decides again: "1YNN" allows. "1YYN" denies with gdprApplies 1 or
        // null, but gdprApplies 0 overrides it.
        assertTrue(allowed("1YNN", 1))
        assertFalse(allowed("1YYN", 1))
        assertFalse(allowed("1YYN", null))
        assertTrue(allowed("1YYN", 0))
        // A GPP USP section that opts out of sale denies the id even though there is no US privacy
        // string.
        assertFalse(allowed(null, 1, gpp(UspV1.NAME, UspV1Field.OPT_OUT_SALE, 'Y')))
        assertFalse(DeviceData(purposeConsents = "0").ifaAllowed)
    }

    @Test
    fun requestMasksIpAndDropsIfaUnlessBothSidesAllow() {
        val params = BidParams(listOf(AdFormat.BANNER), ip = "203.0.113.7")
        // The device allows the id, because gdprApplies 0 lifts the "1YYN" opt-out.
        val device = DeviceData(adId = "gaid", purposeConsents = "1", gdprApplies = 0, iabusPrivacy = "1YYN")
        fun build(p: BidParams = params, d: DeviceData = device) = BidRequest.build(p, AppData(), d)

        build().device!!.run { assertEquals("203.0.113.7", ip); assertEquals("gaid", ifa); assertNotNull(geo) }
        assertEquals("test", build(params.copy(testGaid = "test")).device!!.ifa)
        // Without purpose 1, the last IPv4 octet becomes *, and both the ifa and geo are dropped.
        build(d = device.copy(purposeConsents = "0")).device!!.run { assertEquals("203.0.113.*", ip); assertNull(ifa); assertNull(geo) }
        val coppa = params.copy(ip = "2001:db8:85a3:0:0:8a2e:370:7334", privacyParams = PrivacyParams(subjectToCoppa = true))
        // With COPPA on the request, an IPv6 address is cut to its first three groups plus *, set
        // as ipv6 instead of ip, and the ifa is dropped.
        build(coppa).device!!.run { assertEquals("2001:db8:85a3:*", ipv6); assertNull(ip); assertNull(ifa) }

        // The request's own privacy params win over the stored ones.
        val own = build(params.copy(privacyParams = PrivacyParams(subjectToGdpr = true, usPrivacyString = "1NNN"))).regs!!.ext!!
        // subjectToGdpr true gives regs gdpr 1 although the device says 0. Without request params,
        // the next assertion sees the device's 0.
        assertEquals(1, own.gdpr)
        assertEquals("1NNN", own.usPrivacy)
        assertEquals(0, build().regs!!.ext!!.gdpr)
    }
}
