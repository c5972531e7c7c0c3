package com.solrivia.di

import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.serialization.kotlinx.json.json
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Module
class NetworkModule {

    private fun configureLogging(config: LoggingConfig) {
        config.logger = Logger.SIMPLE
        config.level = LogLevel.ALL
    }

    @Provides
    @Singleton
    fun providesHttpClient(json: Json): HttpClient = HttpClient {
        install(ContentNegotiation) {
            json(json)
        }
        // Installed with no limits; requests can set their own timeouts, which Ktor only accepts
        // when this plugin is present.
        install(HttpTimeout)
    }

    @Provides
    @Singleton
    fun providesJson(): Json = Json {
        // Unknown fields are ignored on decode, default-valued properties are still encoded, and
        // null properties are left out of the output.
        ignoreUnknownKeys = true
        useAlternativeNames = false
        encodeDefaults = true
        explicitNulls = false
    }
}
