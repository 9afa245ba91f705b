// Stand-in for the Google Mobile Ads SDK: an ad network with no ad to give. Not the real SDK.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
