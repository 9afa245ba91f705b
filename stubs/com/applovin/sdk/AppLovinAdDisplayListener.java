// Stand-in for the AppLovin SDK's ad display listener. Not the real SDK.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {

    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
