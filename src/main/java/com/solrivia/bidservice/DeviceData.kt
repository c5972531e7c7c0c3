package com.solrivia.bidservice

import com.iab.gpp.encoder.GppModel
import com.iab.gpp.encoder.field.TcfEuV2Field
import com.iab.gpp.encoder.field.UsNatField
import com.iab.gpp.encoder.field.UspV1Field
import com.iab.gpp.encoder.section.TcfEuV2
import com.iab.gpp.encoder.section.UsNat
import com.iab.gpp.encoder.section.UspV1
import com.iabtcf.decoder.TCString

data class DeviceData(
    val pxRatio: Float? = null,
    val width: Int? = null,
    val height: Int? = null,
    val manufacturer: String? = null,
    val model: String? = null,
    val hardware: String? = null,
    val os: String? = null,
    val osVersion: String? = null,
    val language: String? = null,
    val userAgent: String? = null,
    val mccMnc: String? = null,
    val carrier: String? = null,
    val connectionType: Int? = null,
    val adId: String? = null,
    val limitAdTrackingEnabled: Boolean? = true,
    val lastTimeRefreshIpTimestamp: Long? = null,
    // IABUSPrivacy US Privacy String
    val iabusPrivacy: String? = null,
    // gdpr applies 0 or 1
    val gdprApplies: Int? = null,
    // GDPR TCF consent string (TCF 2.x)
    val tcString: String? = null,
    // GDPR Purpose consent
    val purposeConsents: String? = null,
    // GDPR AddTLConsent
    val addtlConsent: String? = null,
    val gppString: String? = null,
    val gppSid: List<Int>? = null) {

    // IAB TCF v2 string check; falls back to the purposeConsents string when the TC string
    // is missing or cannot be decoded.
    val ifaAllowedByTCF: Boolean by lazy {
        val tcfResult = tcString?.let {
            try {
                // Non-v2 strings give null, so the decision falls through to purposeConsents and
                // gdprApplies.
                TCString.decode(it)?.takeIf { decoded -> decoded.version == 2 }?.let { decoded ->
                    if (!decoded.isTcf23Compliant()) false
                    else decoded.purposesConsent?.contains(1) == true
                }
            } catch (_: Exception) { null }
        }

        when {
            tcfResult != null -> tcfResult
            // The first character is purpose 1; anything other than '0' or '1' falls through.
            purposeConsents?.firstOrNull() == '0' -> false
            purposeConsents?.firstOrNull() == '1' -> true
            // With no usable consent signal and GDPR applying, the IFA is denied.
            gdprApplies == 1 -> false
            else -> true
        }
    }

    // GPP check: USP sale opt-out, TCF EU purpose 1 (storage/access) and US national opt-outs.
    val ifaAllowedByGPP: Boolean by lazy {
        // A missing GPP string allows the IFA, and so does one that fails to parse, since every
        // check then compares null.
        gppString?.let { gpp ->
            val gppModel = try { GppModel(gpp) } catch (_: Exception) { null }
            // The model decodes lazily, so a malformed header or section throws on the field read.
            fun field(section: String, name: String) = try { gppModel?.getFieldValue(section, name) } catch (_: Exception) { null }
            when {
                field(UspV1.NAME, UspV1Field.OPT_OUT_SALE) == 'Y' -> false
                (field(TcfEuV2.NAME, TcfEuV2Field.PURPOSE_CONSENTS) as? List<*>)
                    ?.firstOrNull() == false -> false
                field(UsNat.NAME, UsNatField.SALE_OPT_OUT) == 1 -> false
                field(UsNat.NAME, UsNatField.SHARING_OPT_OUT) == 1 -> false
                else -> true
            }
        } ?: true
    }

    // Combined IFA (Identifier for Advertising) permission check.
    // The 3rd character of the US Privacy string marks an opt-out of sale.
    val ifaAllowed: Boolean by lazy {
        // Null gdprApplies still honours the opt-out; only 0 suppresses it.
        val uspIfaOptOut = iabusPrivacy?.getOrNull(2) == 'Y' &&
            (gdprApplies == null || gdprApplies != 0)
        ifaAllowedByTCF &&
            !uspIfaOptOut &&
            ifaAllowedByGPP
    }

    /**
     * IP and geo permissions follow the IFA decision.
     */
    val ipAllowed: Boolean
        get() = ifaAllowed

    val geoAllowed: Boolean
        get() = ipAllowed
}

// A TC string without disclosed vendors is compliant only if it was created before the cutoff;
// otherwise the disclosed vendors must include vendor 1391.
private fun TCString.isTcf23Compliant(): Boolean {
    // Any exception while reading the creation time or disclosed vendors makes the string
    // non-compliant.
    val createdMs = try {
        // A zero or negative creation time counts as unknown, the same as null.
        created?.toEpochMilli()?.takeIf { it > 0 }
    } catch (_: Exception) { return false }

    val disclosedVendors = try {
        this.disclosedVendors.iterator().asSequence().toList()
    } catch (_: Exception) { return false }

    return when {
        // Order matters: an unknown or non-positive creation time with no disclosed vendors fails
        // on the next branch, and any non-empty disclosed list must contain 1391 whatever the
        // creation time.
        createdMs != null && createdMs >= TcfConstants.TCF_2_3_DEADLINE_MS && disclosedVendors.isEmpty() -> false
        createdMs == null && disclosedVendors.isEmpty() -> false
        disclosedVendors.isNotEmpty() && TcfConstants.SOLRIVIA_VENDOR_ID !in disclosedVendors -> false
        else -> true
    }
}
