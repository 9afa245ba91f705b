/*
 * Static fields that are not final, so any code, tests included, can turn ads off or change the
 * ids while the app runs.
 */
package com.tallaVia;

/**
 * Ad switches and ids. The ids are placeholders; the ad networks are stand-ins under stubs/.
 */
public class AdConfig {

    public static boolean adsEnabled = true;

    public static String facebookInterstitialPlacementId = "facebook-interstitial-placement";

    public static String adMobAppId = "admob-app-id";
    public static String adMobInterstitialUnitId = "admob-interstitial-unit";
}
