/*
 * Lists plugin identifiers, each with a string name, and derives two reporting strings from each
 * constant.
 */
package com.solrivia.credentials

enum class SdkPlugin(
    val pluginName : String ) {
    SDK( "sdk" ),
    ANDROID( "android" ),
    ANDROID_TV("androidtv"),
    FIRE_TV("firetv"),
    ADOBE_AIR( "air" ),
    COCOS2DX( "cocos2dx" ),
    B4A( "b4a" ),
    KORONA( "korona" ),
    MARMALADE( "marmalade" ),
    PHONEGAP( "phonegap" ),
    XAMARIN( "xamarin" ),
    UNITY( "unity" ),
    CONSTRUCT2( "construct2" ),
    GAMEMAKER( "gamemaker" ),
    UNREAL( "UE4" ),
    MOPUB("mopub"),
    APPLOVIN("applovin"),
    IRONSOURCE("ironsource"),
    ADMOB("admob");

    /**
     * Only ADMOB, APPLOVIN and IRONSOURCE get their own tag; every other constant, MOPUB included,
     * falls back to mediation_sdk.
     */
    val mediationSource: String
        get() = when (this) {
            ADMOB -> "mediation_admob"
            APPLOVIN -> "mediation_max"
            IRONSOURCE -> "mediation_levelplay"
            else -> "mediation_sdk"
        }

    /**
     * The four mediation constants report android; all others report their pluginName, so UNREAL
     * yields UE4.
     */
    val developmentPlatform: String
        get() = when (this) {
            ADMOB, APPLOVIN, IRONSOURCE, MOPUB -> "android"
            else -> pluginName
        }
}
