package com.solrivia.mobile

interface TestModeHelper {
    /**
     * Whether requests run in test mode; [fallback] is the caller's own setting.
     */
    fun isTestMode(fallback: Boolean?): Boolean?
}
