/*
 * String helpers for empty-to-null and chained replacement.
 */
package com.solrivia.ktx

fun String.nullIfEmpty(): String? = if (isEmpty()) null else this

fun String.replace(replacements: Map<String, String>): String {
    var result = this
    // Each pair applies to the previous result, so later keys also match text inserted by earlier
    // values.
    replacements.forEach { (key, value) ->
        result = result.replace(key, value)
    }
    return result
}
