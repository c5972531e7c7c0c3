/*
 * Holds an app's name, version and bundle, each nullable and null by default.
 */
package com.solrivia.bidservice

data class AppData(
    val name: String? = null,
    val version: String? = null,
    val bundle: String? = null
)
