/*
 * The failure case of a banner load, with its error text.
 */
package com.solrivia.mobile.bannerads

data class BannerLoadFailure(val error: String) : BannerLoadResult()
