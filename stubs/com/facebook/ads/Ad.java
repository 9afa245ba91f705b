// Stand-in for the Facebook Audience Network SDK: an ad network with no ad to give. Not the real SDK.
package com.facebook.ads;

public interface Ad {
}
