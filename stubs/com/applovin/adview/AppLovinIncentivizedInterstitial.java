// Stand-in for the AppLovin SDK's incentivized interstitial: an ad network with no ad to give.
// Not the real SDK.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinIncentivizedInterstitial {

    /** The SDK's error code for a request that got no ad. */
    static final int NO_FILL = 204;

    /**
     * The context is ignored, and the instance holds no state of its own.
     */
    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    /** Every load fails with no fill, reported on the main thread to a listener if any. */
    public void preload(final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.failedToReceiveAd(NO_FILL);
                }
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        // Always false, while the real SDK returns true once a preload has succeeded.
        return false;
    }

    /** Nothing is ever ready, so nothing shows and nothing rewards. */
    public void show(Context context, Object rewardListener, Object playbackListener,
                     AppLovinAdDisplayListener displayListener) {
    }
}
