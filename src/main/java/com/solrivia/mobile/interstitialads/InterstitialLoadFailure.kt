/*
 * The failed load result; error holds a readable message.
 */
package com.solrivia.mobile.interstitialads

data class InterstitialLoadFailure(val error: String) : InterstitialLoadResult()
