/*
 * The successful load result, carrying price, request id and bid id.
 */
package com.solrivia.mobile.interstitialads

import com.solrivia.mobile.ResponseData

data class InterstitialLoadSuccess(val responseData: ResponseData) : InterstitialLoadResult()
