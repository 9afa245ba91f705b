// Stand-in for the AppLovin SDK's ad display listener. Not the real SDK.
package com.applovin.d;

public interface c {

    /** The ad shows. */
    void a_(a_2 ad);

    /** The ad is hidden again. */
    void b(a_2 ad);
}
