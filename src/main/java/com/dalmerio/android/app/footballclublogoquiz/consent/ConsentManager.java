/*
 * Keeps the Activity it is built with, and resetConsent calls c on the ConsentInformation instance
 * obtained for that activity.
 */
package com.dalmerio.android.app.footballclublogoquiz.consent;

import android.app.Activity;

import com.google.ads.consent.ConsentInformation;

public class ConsentManager {
    private final Activity activity;

    public ConsentManager(Activity activity) {
        this.activity = activity;
    }

    public void resetConsent() {
        ConsentInformation.getInstance(activity).c();
    }
}
