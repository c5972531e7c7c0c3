package com.solrivia.mobile.context

import kotlin.random.Random

/**
 * Default [SamplingDecider] that picks a uniform random value in `[0, 99]`
 * and includes when `sampling > random`. `sampling=100` always includes;
 * `sampling=0` always excludes.
 */
class RandomSamplingDecider : SamplingDecider {
    /**
     * nextInt(100) yields 0..99, so 50 includes about half the time. Zero or negative values never
     * include, and values of 100 or more always do.
     */
    override fun include(sampling: Int): Boolean = Random.nextInt(100) < sampling
}
