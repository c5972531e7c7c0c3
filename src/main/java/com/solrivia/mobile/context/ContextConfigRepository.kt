package com.solrivia.mobile.context

import kotlinx.serialization.json.JsonObject

/**
 * Holds the current [ContextConfig] and updates it from a bid's `ext` object.
 */
interface ContextConfigRepository {
    suspend fun get(): ContextConfig
    /**
     * Accepts a null ext, so callers can pass a bid that has no ext object.
     */
    fun updateFromBidExt(ext: JsonObject?)
}
