/*
 * Binds TestModeHelper to one DefaultTestModeHelper per component, the instance that
 * testModeHelper() returns.
 */
package com.solrivia.di

import com.solrivia.mobile.DefaultTestModeHelper
import com.solrivia.mobile.TestModeHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class TestModeModule {

    @Singleton
    @Provides
    fun providesTestModeHelper(): TestModeHelper {
        return DefaultTestModeHelper()
    }
}
