// Stand-in for the AppLovin SDK's ad. Not the real SDK; no ad of it is ever made.
package com.applovin.sdk;

public interface AppLovinAd {
}
