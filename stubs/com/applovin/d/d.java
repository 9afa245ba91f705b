// Stand-in for the AppLovin SDK's ad load listener. Not the real SDK.
package com.applovin.d;

public interface d {

    /** An ad loaded. */
    void a(a_2 ad);

    /** The load failed with this error code. */
    void a(int errorCode);
}
