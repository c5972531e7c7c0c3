/*
 * Process-wide mutable targeting attributes, exposed as static members for Java callers.
 */
package com.solrivia.mobile

object UserData {
    @JvmStatic
    var age: Int? = null
    @JvmStatic
    var gender: String? = null
    @JvmStatic
    val interests: MutableSet<String> = HashSet()
}
