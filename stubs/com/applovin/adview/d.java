// Stand-in for the AppLovin SDK's incentivized interstitial: an ad network with no ad to give.
// Not the real SDK.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class d {

    /** The SDK's error code for a request that got no ad. */
    static final int NO_FILL = 204;

    /** Makes one. */
    public static d a(Context context) {
        return new d();
    }

    /** Preloads: every load fails with no fill, reported on the main thread to a listener if any. */
    public void a(final com.applovin.d.d listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(NO_FILL);
                }
            }
        });
    }

    /** Whether an ad is ready: never. */
    public boolean a() {
        return false;
    }

    /** Shows: nothing is ever ready, so nothing shows and nothing rewards. */
    public void a(Context context, Object rewardListener, Object playbackListener,
                  com.applovin.d.c displayListener) {
    }
}
