/*
 * Binds the logging types. LogService resolves to an injected DefaultLogService, and
 * LoggingUtilsImpl is built over that service and the single BidSuccessLogHolderImpl. Utility
 * calls and CleanupManager therefore act on the same log instances within one component.
 */
package com.solrivia.di

import com.solrivia.mobile.context.DefaultHostUserInfoProvider
import com.solrivia.mobile.context.HostUserInfoProvider
import com.solrivia.mobile.logservice.DefaultLogService
import com.solrivia.mobile.logservice.LogService
import com.solrivia.mobile.logservice.LoggingUtils
import com.solrivia.mobile.logservice.LoggingUtilsImpl
import com.solrivia.mobile.logservice.bidSuccessLogHolder.BidSuccessLogHolder
import com.solrivia.mobile.logservice.bidSuccessLogHolder.BidSuccessLogHolderImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LoggingModule {

    @Singleton
    @Provides
    fun provideLoggingUtils(
        logService: LogService,
        bidSuccessLogHolder: BidSuccessLogHolder
    ): LoggingUtils {
        return LoggingUtilsImpl(logService, bidSuccessLogHolder)
    }

    /**
     * Dagger builds DefaultLogService through its own injectable constructor; this method only
     * exposes it as LogService, with one instance per component.
     */
    @Singleton
    @Provides
    fun providesLogService(defaultLogService: DefaultLogService): LogService {
        return defaultLogService
    }

    @Singleton
    @Provides
    fun providesBidSuccessLogHolder(): BidSuccessLogHolder {
        return BidSuccessLogHolderImpl()
    }

    @Singleton
    @Provides
    fun providesHostUserInfoProvider(): HostUserInfoProvider {
        return DefaultHostUserInfoProvider()
    }

}
