/*
 * The success case of a banner load, with its response data.
 */
package com.solrivia.mobile.bannerads

import com.solrivia.mobile.ResponseData

data class BannerLoadSuccess(val responseData: ResponseData) : BannerLoadResult()
