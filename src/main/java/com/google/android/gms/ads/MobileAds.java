/*
 * Static helpers that pass a context, and for initialization an app ID with optional settings, on
 * to the shared object returned by ala.a().
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.internal.ala;
import com.google.android.gms.internal.ald;

public class MobileAds {

    public static final class Settings {

        private ald a;

        final ald a() {
            return a;
        }
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return ala.a().a(context);
    }

    public static void initialize(Context context, String appId) {
        initialize(context, appId, null);
    }

    @Deprecated
    public static void initialize(Context context, String appId, Settings settings) {
        // A null Settings stays null instead of being unwrapped through its a() accessor.
        ala.a().a(context, appId, settings == null ? null : settings.a());
    }


}
