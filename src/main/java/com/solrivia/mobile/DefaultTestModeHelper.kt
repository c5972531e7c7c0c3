package com.solrivia.mobile

internal class DefaultTestModeHelper : TestModeHelper {

    // True when the optional TestMode class is on the classpath.
    private val testModeClassPresent: Boolean by lazy {
        try {
            Class.forName("com.solrivia.mobile.TestMode")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    /**
     * When TestMode is present the result is always true, otherwise the fallback is returned, even
     * if it is null.
     */
    override fun isTestMode(fallback: Boolean?): Boolean? =
        if (testModeClassPresent) true else fallback
}
