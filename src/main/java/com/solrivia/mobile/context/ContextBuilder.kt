/*
 * Single entry point that assembles a bid context from ad type and optional targeting; the result
 * may be null.
 */
package com.solrivia.mobile.context

import com.solrivia.bidservice.openrtb.request.BidContext

/**
 * Единый интерфейс для сборки полного контекста.
 */
interface ContextBuilder {
    suspend fun build(
        adType: String?,
        age: Int? = null,
        gender: String? = null,
        interests: List<String>? = null
    ): BidContext?
}
