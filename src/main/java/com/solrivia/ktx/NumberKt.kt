/*
 * Converts dp to pixels and reads positive Ints as true.
 */
package com.solrivia.ktx

import android.content.Context
import android.util.TypedValue

/**
 * At density 2.0, 10 dp gives 20f.
 */
fun Number.dpToPx(context: Context): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, toFloat(),
    context.resources.displayMetrics
)

val Int.bool: Boolean inline get() = this > 0
