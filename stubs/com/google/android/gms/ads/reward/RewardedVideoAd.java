// Stand-in for the ad SDK's rewarded video ad: never loaded, so show does nothing; every load
// reports "no fill" (error code 3) to the listener set at that moment.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    private static final int NO_FILL = 3;

    private final Context context;
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        Log.i("Ads", "rewarded video " + adUnitId + " in " + context.getClass().getSimpleName() + ": no fill");
        final RewardedVideoAdListener current = listener;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(() -> current.onRewardedVideoAdFailedToLoad(NO_FILL));
        }
    }

    /** Whether a video is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded video; there never is one. */
    public void b() {
    }

    /** Pause: nothing is playing, so there is nothing to pause. */
    public void a(Context context) {
    }

    /** Resume: nothing was paused. */
    public void b(Context context) {
    }

    /** Destroy: drops the listener. */
    public void c(Context context) {
        listener = null;
    }
}
