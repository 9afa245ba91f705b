// Stand-in for the Google Mobile Ads SDK's internal entry point that MobileAds reaches. Not the
// real SDK: initializing does nothing, and the rewarded video it hands out never fills.
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class ala {

    private static final ala instance = new ala();

    public static ala a() {
        return instance;
    }

    public RewardedVideoAd a(Context context) {
        return new RewardedVideoAd();
    }

    public void a(Context context, String appId, ald settings) {
    }
}
