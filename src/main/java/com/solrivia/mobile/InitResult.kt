package com.solrivia.mobile

/**
 * The result of SolriviaMobile.init.
 */
sealed class InitResult
