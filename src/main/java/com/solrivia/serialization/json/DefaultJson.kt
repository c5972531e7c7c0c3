package com.solrivia.serialization.json

import com.solrivia.di.NetworkModule
import kotlinx.serialization.json.Json

/**
 * The Json for the SDK's own models outside the injected graph, with the same settings as the
 * injected one: unknown keys ignored, defaults encoded, nulls left out.
 */
val defaultJson: Json = NetworkModule().providesJson()
