/*
 * Groups platform, plugin, version, bundle and user identifiers into one read-only value.
 */
package com.solrivia.credentials

/**
 * Only adId and userAgent may be omitted, defaulting to null.
 */
data class MediationSdkConfig(
    val platform: String,
    val plugin: String,
    val mediationSource: String,
    val version: String,
    val bundle: String,
    val adId: String? = null,
    val userAgent: String? = null,
    val userId: String
)
