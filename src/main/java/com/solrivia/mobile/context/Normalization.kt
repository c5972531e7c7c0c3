package com.solrivia.mobile.context

import java.math.BigDecimal
import java.math.RoundingMode

/** Clamps a value to `[0.0, 1.0]`. Returns null when the input is null or NaN. */
fun clamp01(value: Double?): Double? {
    // NaN compares false against both bounds, so without this check it would fall through to the
    // else branch unchanged.
    if (value == null || value.isNaN()) return null
    return when {
        value < 0.0 -> 0.0
        value > 1.0 -> 1.0
        else -> value
    }
}

/** Rounds a value to 2 decimal places using HALF_UP. Returns null when input is null. */
fun round2(value: Double?): Double? =
    value?.let { BigDecimal.valueOf(it).setScale(2, RoundingMode.HALF_UP).toDouble() }

/** Converts a source value to a ratio by dividing it by [max], treating null as 0. */
fun from0to255ToUnit(value: Int?, max: Double): Double =
    (value ?: 0) / max
