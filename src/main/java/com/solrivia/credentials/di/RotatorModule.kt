/*
 * Supplies the credential, mediation, SDK log and duration-tracking services to the Dagger graph,
 * each as one shared instance per component except the duration tracker. The config provider built
 * from the Context and SdkPlugin feeds both web services, which share the one HttpClient. The
 * mediation web service in turn feeds the credentials service, so the first request for
 * CredentialsService builds that whole chain.
 */
package com.solrivia.credentials.di

import android.content.Context
import com.solrivia.credentials.CredentialsService
import com.solrivia.credentials.DefaultCredentialsService
import com.solrivia.credentials.DefaultDurationTracker
import com.solrivia.credentials.DefaultMediationWebService
import com.solrivia.credentials.DefaultSdkLogDatabaseService
import com.solrivia.credentials.DefaultSdkLogWebService
import com.solrivia.credentials.DurationTracker
import com.solrivia.credentials.MediationSdkConfigProvider
import com.solrivia.credentials.MediationWebService
import com.solrivia.credentials.SdkConfigProvider
import com.solrivia.credentials.SdkLogDatabaseService
import com.solrivia.credentials.SdkLogWebService
import com.solrivia.credentials.SdkPlugin
import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient
import javax.inject.Singleton

@Module
class RotatorModule {

    @Singleton
    @Provides
    fun providesCredentialsService(
        context: Context,
        mediationWebService: MediationWebService
    ): CredentialsService {
        return DefaultCredentialsService(context, mediationWebService)
    }

    @Singleton
    @Provides
    fun providesMediationWebService(
        httpClient: HttpClient,
        sdkConfigProvider: SdkConfigProvider
    ): MediationWebService {
        return DefaultMediationWebService(httpClient, sdkConfigProvider)
    }

    @Singleton
    @Provides
    fun providesSdkLogDatabaseService(context: Context): SdkLogDatabaseService {
        return DefaultSdkLogDatabaseService(context)
    }

    @Singleton
    @Provides
    fun providesSdkLogWebService(
        httpClient: HttpClient,
        sdkConfigProvider: SdkConfigProvider
    ): SdkLogWebService {
        return DefaultSdkLogWebService(httpClient, sdkConfigProvider)
    }

    /**
     * The SdkPlugin comes from the component factory, where it is SdkPlugin.ANDROID unless the
     * caller passes another value.
     */
    @Singleton
    @Provides
    fun providesSdkConfigProvider(
        context: Context,
        plugin: SdkPlugin
    ): SdkConfigProvider {
        return MediationSdkConfigProvider(context, plugin)
    }

    @Provides
    fun providesDurationTracker(): DurationTracker {
        return DefaultDurationTracker()
    }

}
