package com.solrivia.di

import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.http.Url
import io.ktor.http.takeFrom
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
        install(createClientPlugin("EndpointSetting") {
            onRequest { request, _ ->
                request.url.takeFrom(Url(applyEndpointSetting(request.url.buildString())))
            }
        })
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

    companion object {
        /**
         * With the system property solrivia.endpoint set to a base such as http://127.0.0.1:8080,
         * returns url with its scheme, host and port replaced by the base's, keeping path, query
         * and fragment; unset, url as it is.
         */
        @JvmStatic
        fun applyEndpointSetting(url: String): String {
            val base = System.getProperty("solrivia.endpoint") ?: return url
            // Index where the part after "scheme://host:port" starts
            fun origin(address: String) = address.indexOfAny(charArrayOf('/', '?', '#'), address.indexOf("://") + 3)
                .let { if (it < 0) address.length else it }
            return base.take(origin(base)) + url.substring(origin(url))
        }
    }
}
