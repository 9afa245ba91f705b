// Stand-in for the Facebook Audience Network SDK's AdChoices view: a plain empty view. Not the
// real SDK.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    /**
     * Both the ad and the expandable flag are ignored, whereas the real view shows the AdChoices
     * icon.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
