// Stand-in for the consent SDK: the user's consent status is kept in SharedPreferences.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentInformation {
    private static final String PREFS = "ads_consent";
    private static final String KEY_STATUS = "consent_status";
    private static final String UNKNOWN = "UNKNOWN";

    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A view on the stored consent; the state lives in the preferences, so nothing is cached. */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    /** Resets the stored consent to unknown, so the user is asked again. */
    public void c() {
        prefs.edit().putString(KEY_STATUS, UNKNOWN).apply();
    }
}
