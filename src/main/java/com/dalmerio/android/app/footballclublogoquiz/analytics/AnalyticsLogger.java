/*
 * Sends named events to Firebase Analytics through one instance obtained from the given Context.
 * Events go out either with an empty parameter Bundle or with string parameters paired by array
 * index.
 */
package com.dalmerio.android.app.footballclublogoquiz.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsLogger {
    private FirebaseAnalytics firebaseAnalytics;

    public AnalyticsLogger(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void logEvent(String eventName) {
        firebaseAnalytics.logEvent(eventName, new Bundle());
    }

    public void logEventWithParams(String eventName, String[] paramKeys, String[] paramValues) {
        // Nothing is logged when either array is null, the lengths differ or both are empty; e.g.
        // keys {"level"} with values {"3"} logs one string parameter, level=3.
        if (paramKeys != null && paramValues != null &&
                (paramKeys.length == paramValues.length) &&
                paramKeys.length != 0) {
            Bundle params = new Bundle();
            for (int i = 0; i < paramKeys.length; i++) {
                params.putString(paramKeys[i], paramValues[i]);
            }
            firebaseAnalytics.logEvent(eventName, params);
        }
    }
}
