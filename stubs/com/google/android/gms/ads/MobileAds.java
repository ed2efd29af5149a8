// Stand-in for the ad SDK's entry point: records the app id and hands out rewarded video ads
// that never fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    private static String appId;

    private MobileAds() {
    }

    /** Initialises the SDK with the app id. */
    public static void a(Context context, String applicationId) {
        appId = applicationId;
        Log.i("Ads", "initialised for " + context.getPackageName() + " with app id " + appId);
    }

    /** A rewarded video ad for this context. */
    public static RewardedVideoAd a(Context context) {
        return new RewardedVideoAd(context);
    }
}
