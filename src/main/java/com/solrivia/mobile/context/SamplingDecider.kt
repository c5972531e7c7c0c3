package com.solrivia.mobile.context

/**
 * Decides whether a context block should be included in a particular bid
 * request based on the `sampling` percentage.
 */
interface SamplingDecider {
    /**
     * sampling is a percentage. Returning true keeps the context block for this request.
     */
    fun include(sampling: Int): Boolean
}
