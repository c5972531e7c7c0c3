package com.solrivia.mobile.context

/**
 * Host-supplied default user-side attributes that DefaultContextBuilder
 * uses when a per-request caller-supplied parameter is absent.
 *
 * Anything the caller passes via `build(...)` always wins. These are
 * fallback values for age/gender/interests the host knows by other means.
 */
interface HostUserInfoProvider {
    /**
     * Queried on every build whose matching argument is null. The results are not cached here.
     */
    fun getAge(): Int?
    fun getGender(): String?
    fun getInterests(): List<String>?
}
