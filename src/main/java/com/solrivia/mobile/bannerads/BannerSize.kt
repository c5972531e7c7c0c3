package com.solrivia.mobile.bannerads

/** Размеры баннеров с предзаданными константами */
data class BannerSize(val width: Int, val height: Int) {
    /**
     * Data class equality means BannerSize(320, 50) equals BANNER_320x50.
     */
    companion object {
        val BANNER_320x50 = BannerSize(320, 50)
        val BANNER_300x250 = BannerSize(300, 250)
    }
}
