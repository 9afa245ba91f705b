package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    void onRewarded(RewardItem reward);

    void d();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void q_();

    void r_();

    void s_();

    void t_();
}
