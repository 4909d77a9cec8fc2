/*
 * Holds app-wide settings as public static fields; those that are not final can be changed at run
 * time by any class.
 */
package com.garsato.hindishayari.utility;

public class Constants {
    public static String packageName ="com.garsato.hindishayari",
            baseUrl="http://app-host.example/finalshayari2018/",
            shayariSkuId="com.garsato.shayari",
            databaseName = "xxx", // database asset and file name
            fontFile = "NotoSans.ttf",
            timeZone = "America/New_York",
            interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID",
            bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID",
            playStoreUrl ="https://play.google.com/store/apps/details?id=com.garsato.hindishayari",
            developerName = "appdeveloper",
            supportEmail = "support@mail.example";

    /**
     * adCounter and adInterval decide when showInterstitialIfDue fires; purchased and adsEnabled
     * below gate all ad display in AdsManager.
     */
    public static int  adCounter = 0,
            adInterval = 5;

    public static boolean  purchased = false,
            adsEnabled = true,
            neverShowDialog = false;
    static int databaseVersion=2;

}
