package com.solrivia.bidservice

/**
 * Width and height of an ad in dp.
 */
data class AdSize(val width: Int, val height: Int)
