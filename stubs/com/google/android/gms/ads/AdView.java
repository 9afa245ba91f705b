// Stand-in for the Google Mobile Ads SDK: the banner is a plain empty view. Not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    /**
     * The attributes reach only View, so no ad size or unit id is read from them.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No banner to show, and no listener to tell. */
    public void loadAd(AdRequest request) {
    }
}
