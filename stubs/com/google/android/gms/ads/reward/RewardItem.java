// Stand-in for the Google Mobile Ads SDK's reward. Not the real SDK; nothing ever grants one.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
