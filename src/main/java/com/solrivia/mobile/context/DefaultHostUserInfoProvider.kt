package com.solrivia.mobile.context

/**
 * No-op default provider. Returns null for every field, so
 * [DefaultContextBuilder] uses only the caller-supplied values.
 */
class DefaultHostUserInfoProvider : HostUserInfoProvider {
    /**
     * Returning null everywhere leaves only caller arguments and stored metrics to fill the user
     * block.
     */
    override fun getAge(): Int? = null
    override fun getGender(): String? = null
    override fun getInterests(): List<String>? = null
}
