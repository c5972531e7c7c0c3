package com.solrivia.mobile

/**
 * The SDK is initialised.
 */
object InitSuccess : InitResult()
