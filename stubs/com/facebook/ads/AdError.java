// Stand-in for the Facebook Audience Network SDK's error. Not the real SDK.
package com.facebook.ads;

public class AdError {

    /**
     * Carries no code or message, unlike the real NO_FILL, which reports code 1001.
     */
    public static final AdError NO_FILL = new AdError();
}
