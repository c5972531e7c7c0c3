/*
 * Assembles an OpenRTB BidRequest from per-call bid parameters, app metadata and device data. The
 * module-internal BidRequest.build entry point generates one random id and hands each section
 * (app, device, impression, regs, user) to a private companion builder. These builders read only
 * their arguments and keep no state. Where both bidParams and deviceData supply a field, the
 * bidParams value wins and deviceData is the fallback. Device identifiers such as the advertising
 * id and geo are included only when both sides permit them, and the IP is masked unless both allow
 * it.
 */
package com.solrivia.bidservice

import com.solrivia.bidservice.openrtb.request.App
import com.solrivia.bidservice.openrtb.request.Banner
import com.solrivia.bidservice.openrtb.request.BidContext
import com.solrivia.bidservice.openrtb.request.BidRequest
import com.solrivia.bidservice.openrtb.request.Device
import com.solrivia.bidservice.openrtb.request.Format
import com.solrivia.bidservice.openrtb.request.Geo
import com.solrivia.bidservice.openrtb.request.Imp
import com.solrivia.bidservice.openrtb.request.Publisher
import com.solrivia.bidservice.openrtb.request.Regs
import com.solrivia.bidservice.openrtb.request.Source
import com.solrivia.bidservice.openrtb.request.User
import com.solrivia.bidservice.openrtb.request.Video
import com.solrivia.ktx.bool
import com.solrivia.ktx.int
import com.solrivia.ktx.oneOrNull
import com.solrivia.ktx.nullIfEmpty

import kotlin.uuid.Uuid

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Placed under the source_app key of the buyer-generated request data entry that Imp.build
 * creates.
 */
private const val SOLRIVIA_SDK_SOURCE_APP_ID = "solrivia_sdk_id"

internal fun BidRequest.Companion.build(
    bidParams: BidParams,
    appData: AppData,
    deviceData: DeviceData,
    bidContext: BidContext? = null,
    buyerGeneratedRequestDataToken: String? = null,
): BidRequest {
    // One random UUID serves as the request id, the single impression's id and source.tid, so all
    // three always match within a request.
    val bidRequestId: String = Uuid.random().toString()

    // test comes from testMode and falls back to a value derived from testCreativeId only when
    // testMode is null.
    return BidRequest(
        id = bidRequestId,
        app = App.build(bidParams, appData),
        device = Device.build(bidParams, deviceData),
        imps = Imp.build(bidRequestId, bidParams, buyerGeneratedRequestDataToken),
        regs = Regs.build(bidParams, deviceData),
        user = User.build(bidParams, deviceData),
        context = bidContext,
        source = Source(tid = bidRequestId),
        ext = bidParams.testCreativeId?.run {
            // ext carries only creative_id, and it is null when no test creative id is set.
            mutableMapOf<String, JsonElement>(
                "creative_id" to JsonPrimitive(bidParams.testCreativeId)
            )
        }?.run { JsonObject(this) },
        test = bidParams.testMode?.int
            ?: bidParams.testCreativeId?.bool?.int,
    )
}

/**
 * Each privacy field takes the value from bidParams.privacyParams and falls back to deviceData
 * only when that resolves to null; coppa and ext.coppa have no device fallback.
 */
private fun Regs.Companion.build(
    bidParams: BidParams,
    deviceData: DeviceData
): Regs = Regs(
    coppa = bidParams.privacyParams?.coppaEnabled?.oneOrNull,
    gpp = bidParams.privacyParams?.gppString?.nullIfEmpty() ?: deviceData.gppString?.nullIfEmpty(),
    gppSid = bidParams.privacyParams?.gppSid ?: deviceData.gppSid,
    ext = Regs.Ext(
        gdpr = bidParams.privacyParams?.subjectToGdpr?.int ?: deviceData.gdprApplies,
        usPrivacy = bidParams.privacyParams?.usPrivacyString?.nullIfEmpty()
            ?: deviceData.iabusPrivacy?.nullIfEmpty(),
        coppa = bidParams.privacyParams?.subjectToCoppa?.int,
    ),
)

/**
 * Always returns a list with exactly one impression, and secure is derived from whether adFormats
 * lacks VAST.
 */
private fun Imp.Companion.build(
    bidRequestId: String,
    bidParams: BidParams,
    buyerGeneratedRequestDataToken: String? = null
): List<Imp> = listOf(
    Imp(
        id = bidRequestId,
        ext = buyerGeneratedRequestDataToken?.run {
            // Built only when a token is passed: the token becomes the data of a single
            // buyer_generated_request_data entry.
            JsonObject(
                mapOf(
                    "buyer_generated_request_data" to JsonArray(
                        listOf(
                            JsonObject(
                                mapOf(
                                    "source_app" to JsonObject(mapOf("" to JsonPrimitive(SOLRIVIA_SDK_SOURCE_APP_ID))),
                                    "data" to JsonPrimitive(this),
                                )
                            )
                        )
                    )
                )
            )
        },
        rwdd = bidParams.isRewarded.int,
        banner = Banner.build(bidParams),
        video = Video.build(bidParams),
        interstitial = bidParams.isInterstitial().int,
        tagId = bidParams.impTagId,
        secure = bidParams.adFormats.contains(AdFormat.VAST).not().oneOrNull,
        bidFloor = bidParams.bidFloor,
    )
)

/**
 * Returns null unless bidParams is a banner; a null adSize still yields a banner, just with null
 * dimensions.
 */
private fun Banner.Companion.build(
    bidParams: BidParams
): Banner? = if (bidParams.isBanner()) {
    bidParams.adSize.run {
        // The single Format repeats the banner's own width and height.
        Banner(
            width = this?.width,
            height = this?.height,
            formats = listOf(
                Format(
                    width = this?.width,
                    height = this?.height,
                )
            )
        )
    }
} else null

/**
 * Consent takes the bid-level user consent string and falls back to the device's tcString;
 * purposeConsents come from the device only.
 */
private fun User.Companion.build(
    bidParams: BidParams,
    deviceData: DeviceData
): User = User(
    id = bidParams.userId,
    ext = User.Ext(
        consent = bidParams.privacyParams?.userConsentString?.nullIfEmpty() ?: deviceData.tcString?.nullIfEmpty(),
        purposeConsents = deviceData.purposeConsents?.nullIfEmpty(),
    ),
)

private fun String.ipv4Mask(masked: Boolean): String =
    if (masked) {
        val sections = split('.')
        if (sections.size == 4) {
            "${sections[0]}.${sections[1]}.${sections[2]}.*"
        } else this
    } else this

/**
 * When masked, keeps the first three groups, e.g. 2001:db8:85a3:0:0:8a2e:370:7334 becomes
 * 2001:db8:85a3:*; forms with three or fewer parts, such as ::1 (split into "", "", "1"), pass
 * through unmasked.
 */
private fun String.ipv6Mask(masked: Boolean): String =
    if (masked) {
        val sections = split(':')
        if (sections.size > 3) {
            "${sections[0]}:${sections[1]}:${sections[2]}:*"
        } else this
    } else this


private fun Device.Companion.build(
    bidParams: BidParams,
    deviceData: DeviceData
): Device {
    val ipAllowed = bidParams.ipAllowed && deviceData.ipAllowed
    // The address is masked unless both sides allow sending it
    var ipv4: String? = null
    var ipv6: String? = null
    // Any colon marks the address as IPv6, so exactly one of ipv4 or ipv6 is set when an ip is
    // given, and both stay null otherwise.
    bidParams.ip?.run {
        if (indexOf(':') >= 0) {
            ipv6 = ipv6Mask(ipAllowed.not())
        } else {
            ipv4 = ipv4Mask(ipAllowed.not())
        }
    }

    // The advertising id is sent only when both sides allow it, and a test GAID from bidParams
    // overrides the device's own id.
    val adId = if (bidParams.ifaAllowed && deviceData.ifaAllowed) bidParams.testGaid ?: deviceData.adId else null
    val dntFlag = deviceData.limitAdTrackingEnabled?.int


    // Geo is sent as an empty object, never with coordinates, and only when both sides allow
    // location.
    val geo = if (bidParams.geoAllowed && deviceData.geoAllowed) Geo() else null

    return Device(
        ua = deviceData.userAgent,
        geo = geo,
        dnt = dntFlag,
        ip = ipv4,
        ipv6 = ipv6,
        make = deviceData.manufacturer,
        model = deviceData.model,
        os = deviceData.os,
        osv = deviceData.osVersion,
        hwv = deviceData.hardware,
        language = deviceData.language,
        carrier = deviceData.carrier?.nullIfEmpty(),
        mccmnc = deviceData.mccMnc?.nullIfEmpty(),
        ifa = adId,
        pxRatio = deviceData.pxRatio,
        width = deviceData.width,
        height = deviceData.height,
        connectionType = deviceData.connectionType,
        ext = deviceData.lastTimeRefreshIpTimestamp?.run {
            // ext is omitted entirely when no IP refresh timestamp is known.
            Device.Ext(lastCachedIpTimestamp = this)
        }
    )
}

/**
 * Publisher is always empty, the store URL comes from bidParams and the other fields come from
 * appData.
 */
private fun App.Companion.build(
    bidParams: BidParams,
    appData: AppData,
) = App(
    publisher = Publisher(),
    name = appData.name,
    ver = appData.version,
    storeUrl = bidParams.appStoreUrl,
    bundle = appData.bundle,
)

/**
 * Works like Banner.build: null unless bidParams is video, with dimensions taken from adSize when
 * it is present.
 */
private fun Video.Companion.build(bidParams: BidParams) =
    if (bidParams.isVideo())
        bidParams.adSize.run { Video(width = this?.width, height = this?.height) }
    else null
