// Stand-in for the ad services the SDK talks to (bid exchange, stats, credentials, ping, events, the SDK's own log
// endpoint, win/billing notices and media), which can't be reached here. A small loopback HTTP server that answers
// each request from what it carries; point the SDK at it with -Dsolrivia.endpoint=<baseUrl>.
package com.solrivia.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class BackendServer {

    /** One request as it arrived: method, path, raw query (null when none) and body text. */
    data class Request(val method: String, val path: String, val query: String?, val body: String)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Every request received, in arrival order; safe to read from any thread while the server runs. */
    val requests: MutableList<Request> = CopyOnWriteArrayList()

    /** The sdk_cfg sent in each bid reply's ext (context collection on, full sampling, one hour). */
    @Volatile
    var sdkCfg: JsonObject = buildJsonObject {
        putJsonObject("context") { put("enabled", true); put("sampling", 100) }
        put("ttl_sec", 3600)
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            try { handle(exchange) } finally { exchange.close() }
        }
    }

    fun start() = server.start()

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.rawPath
        val query = exchange.requestURI.rawQuery
        val body = exchange.requestBody.readBytes().decodeToString()
        requests += Request(method, path, query, body)
        when {
            method == "POST" && path == "/bid" -> bid(Json.parseToJsonElement(body).jsonObject)
                ?.let { exchange.reply(200, JSON, it.toString()) } ?: exchange.reply(204)
            method == "PUT" && path == "/sdk/v4/stat" -> exchange.reply(200, JSON, """{"status":"ok"}""")
            method == "GET" && path == "/sdk/v4/credentials" -> exchange.reply(200, JSON, credentials(query).toString())
            path == "/json" -> exchange.reply(200, JSON, buildJsonObject {
                put("ip", exchange.remoteAddress.address.hostAddress)
            }.toString())
            method == "POST" && path == "/sdk" -> exchange.reply(200, JSON, buildJsonObject {
                put("session_id", UUID.randomUUID().toString())
                put("token", UUID.randomUUID().toString())
            }.toString())
            path == MEDIA_PATH -> exchange.reply(200, "video/mp4", null, MEDIA_BYTES)
            path.startsWith("/media/") -> exchange.reply(404)
            // Notices (win/bill), click landing pages and the SDK's own log endpoint.
            else -> exchange.reply(200)
        }
    }

    /**
     * Bids [PRICE] on the first imp, or returns null (no fill) when its bidfloor is above that. The creative is the
     * VAST one when the request's ext.creative_id is [CREATIVE_VAST], the MRAID one when it is [CREATIVE_MRAID], else
     * the HTML one when it names any other id; without one, a video imp gets VAST and any other imp HTML.
     */
    private fun bid(request: JsonObject): JsonObject? {
        val imp = request["imp"]?.jsonArray?.firstOrNull()?.jsonObject ?: return null
        if ((imp["bidfloor"]?.jsonPrimitive?.doubleOrNull ?: 0.0) > PRICE) return null
        val creativeId = (request["ext"] as? JsonObject)?.get("creative_id")?.jsonPrimitive?.intOrNull
        val vast = if (creativeId != null) creativeId == CREATIVE_VAST else imp["video"] is JsonObject
        val creative = if (vast) CREATIVE_VAST else if (creativeId == CREATIVE_MRAID) CREATIVE_MRAID else CREATIVE_HTML
        val size = (if (vast) imp["video"] else imp["banner"]) as? JsonObject
        val bidId = UUID.randomUUID().toString()
        val notice = { kind: String -> "$baseUrl/$kind?bid=$bidId&price=\${AUCTION_PRICE}" }
        return buildJsonObject {
            request["id"]?.let { put("id", it) }
            put("cur", "USD")
            put("seatbid", buildJsonArray {
                add(buildJsonObject {
                    put("bid", buildJsonArray {
                        add(buildJsonObject {
                            put("id", bidId)
                            imp["id"]?.let { put("impid", it) }
                            put("price", PRICE)
                            put("adm", when (creative) { CREATIVE_VAST -> vast(bidId); CREATIVE_MRAID -> mraid(bidId); else -> html(bidId) })
                            put("crid", creative.toString())
                            size?.get("w")?.let { put("w", it) }
                            size?.get("h")?.let { put("h", it) }
                            put("nurl", notice("win"))
                            put("burl", notice("bill"))
                        })
                    })
                })
            })
            putJsonObject("ext") { put("sdk_cfg", sdkCfg) }
        }
    }

    private fun html(bidId: String) =
        """<!DOCTYPE html><html><body style="margin:0"><a href="$baseUrl/click?bid=$bidId">Test ad $bidId</a></body></html>"""

    /** An MRAID creative: it loads mraid.js and opens its link through the mraid object. */
    private fun mraid(bidId: String) =
        """<!DOCTYPE html><html><head><script src="mraid.js"></script></head><body style="margin:0">
<a href="#" onclick="mraid.open('$baseUrl/click?bid=$bidId'); return false;">Test MRAID ad $bidId</a></body></html>"""

    private fun vast(bidId: String) = """<?xml version="1.0" encoding="UTF-8"?>
<VAST version="3.0"><Ad id="$bidId"><InLine><AdSystem>stand-in</AdSystem><AdTitle>Test video $bidId</AdTitle>
<Impression><![CDATA[$baseUrl/impression?bid=$bidId]]></Impression>
<Creatives><Creative id="$CREATIVE_VAST"><Linear><Duration>00:00:05</Duration>
<MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="320" height="480"><![CDATA[$baseUrl$MEDIA_PATH]]></MediaFile></MediaFiles>
<VideoClicks><ClickThrough><![CDATA[$baseUrl/click?bid=$bidId]]></ClickThrough></VideoClicks>
</Linear></Creative></Creatives></InLine></Ad></VAST>"""

    /**
     * A credentials reply for the formats the query asks for: rendering settings when a full-screen format
     * (interstitial, video, reward) is asked, reward settings when "reward" is.
     */
    private fun credentials(query: String?): JsonObject {
        val formats = query.orEmpty().split('&').filter { it.startsWith("format=") }.map { it.substringAfter('=') }
        return buildJsonObject {
            if (formats.any { it == "interstitial" || it == "video" || it == "reward" }) putJsonObject("rendering") {
                put("click_on_close_frequency", 0.0)
                put("sound_on", false)
                put("interstitial_skip_delay", 3)
                put("rewarded_skip_delay", 5)
                put("cta", true)
                put("close_delay", 1)
            }
            if ("reward" in formats) putJsonObject("reward_settings") {
                put("callback_url", "$baseUrl/reward")
                put("currency_amount", "10")
                put("currency_name", "coins")
            }
        }
    }

    private fun HttpExchange.reply(code: Int, type: String? = null, text: String? = null, bytes: ByteArray? = null) {
        val out = bytes ?: text?.encodeToByteArray()
        type?.let { responseHeaders.add("Content-Type", it) }
        sendResponseHeaders(code, if (out == null) -1 else out.size.toLong())
        out?.let { responseBody.write(it) }
    }

    companion object {
        /** The fixed price this stand-in bids on every imp whose floor it meets. */
        const val PRICE = 1.0
        const val CREATIVE_HTML = 1
        const val CREATIVE_VAST = 2
        const val CREATIVE_MRAID = 3
        private const val JSON = "application/json"
        private const val MEDIA_PATH = "/media/video.mp4"
        private val MEDIA_BYTES = ByteArray(64) { it.toByte() }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer().apply { start() }
            println("Backend stand-in at ${server.baseUrl} (run with -Dsolrivia.endpoint=${server.baseUrl}); Ctrl+C stops it")
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
        }
    }
}
