// Stand-in for the AppLovin SDK: an ad network with no ad to give. Not the real SDK.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    /** Initializes: nothing to set up. */
    public static void initializeSdk(Context context) {
    }
}
