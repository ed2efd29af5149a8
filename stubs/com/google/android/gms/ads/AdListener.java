// Stand-in for the ad SDK's ad listener: callbacks of a banner or interstitial; in this stand-in
// only onAdFailedToLoad is ever called, since no ad ever fills.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was loaded. */
    public void a() {
    }

    /** The ad was closed. */
    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
