package com.solrivia.mobile

import com.solrivia.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun init() {
        TestSupport.startBackend()
        var result: InitResult? = null
        SolriviaMobile.init(RuntimeEnvironment.getApplication(), InitParams()) { result = it }
        TestSupport.idleUntil { result != null }
        assertEquals(InitSuccess, result)
    }
}
