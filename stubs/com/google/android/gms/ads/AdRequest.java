// Stand-in for the Google Mobile Ads SDK: an ad network with no ad to give. Not the real SDK.
package com.google.android.gms.ads;

public class AdRequest {

    /** The error code for a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /**
         * Builds a bare request with no targeting settings, unlike the real builder.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
