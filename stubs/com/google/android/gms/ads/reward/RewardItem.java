// Stand-in for the ad SDK's reward of a watched video (type and amount).
package com.google.android.gms.ads.reward;

public interface RewardItem {
    /** The reward type. */
    String a();

    /** The reward amount. */
    int b();
}
