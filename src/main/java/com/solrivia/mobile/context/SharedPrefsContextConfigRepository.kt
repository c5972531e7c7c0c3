/*
 * Caches a ContextConfig in SharedPreferences with an absolute expiry time. updateFromBidExt
 * parses sdk_cfg from a bid ext, fills in defaults, and stores the encoded config with its expiry
 * in milliseconds. get returns that stored config until the expiry passes, and a default
 * ContextConfig otherwise.
 */
package com.solrivia.mobile.context

import android.content.Context
import android.content.SharedPreferences
import com.solrivia.serialization.json.defaultJson
import kotlinx.serialization.json.JsonObject

/**
 * 基于 SharedPreferences 的配置缓存（TTL）
 */
class SharedPrefsContextConfigRepository(context: Context) : ContextConfigRepository {

    private val sp: SharedPreferences =
        context.applicationContext.getSharedPreferences("context_cfg", Context.MODE_PRIVATE)

    override suspend fun get(): ContextConfig {
        val exp = sp.getLong(KEY_EXP, 0L)
        // A missing expiry reads as 0, so an empty store yields defaults; expiry is checked before
        // any decoding.
        if (exp <= System.currentTimeMillis()) {
            return ContextConfig()
        }
        val raw = sp.getString(KEY_CFG, null) ?: return ContextConfig()
        return try {
            defaultJson.decodeFromString(ContextConfig.serializer(), raw)
        } catch (_: Throwable) {
            ContextConfig()
        }
    }

    override fun updateFromBidExt(ext: JsonObject?) {
        // A missing or malformed sdk_cfg returns early and leaves the previous cache in place.
        val sdk = ext?.get("sdk_cfg")?.let {
            try {
                defaultJson.decodeFromJsonElement(SdkCfg.serializer(), it)
            } catch (_: Throwable) {
                null
            }
        } ?: return

        val cfg = ContextConfig(
            enabled = sdk.context?.enabled ?: true,
            sampling = (sdk.context?.sampling ?: 100).coerceIn(0, 100),
            sendDeprecated = sdk.sendDeprecated ?: false
        )
        // ttl_sec 3600 gives 3,600,000 ms; an absent value uses 86,400 seconds.
        val ttlMs = (sdk.ttlSec ?: DEFAULT_TTL_SEC) * 1000
        val exp = System.currentTimeMillis() + ttlMs

        sp.edit()
            .putString(KEY_CFG, defaultJson.encodeToString(ContextConfig.serializer(), cfg))
            .putLong(KEY_EXP, exp)
            .apply()
    }

    companion object {
        private const val KEY_CFG = "cfg"
        private const val KEY_EXP = "exp"
        private const val DEFAULT_TTL_SEC = 24 * 60 * 60L
    }
}
