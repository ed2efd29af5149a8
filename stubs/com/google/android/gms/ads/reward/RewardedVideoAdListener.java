// Stand-in for the ad SDK's rewarded video listener; in this stand-in only
// onRewardedVideoAdFailedToLoad is ever called, since no video ever fills.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    /** The video was closed. */
    void T_();

    /** The video was loaded. */
    void U_();

    /** The video was opened. */
    void V_();

    /** The video started playing. */
    void W_();

    /** The video played to its end. */
    void X_();

    /** The user left the app from the video. */
    void e();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
