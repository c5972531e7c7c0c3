package com.solrivia.mobile.bannerads

/**
 * The result of BannerView.load: [BannerLoadSuccess] or [BannerLoadFailure].
 */
sealed class BannerLoadResult
