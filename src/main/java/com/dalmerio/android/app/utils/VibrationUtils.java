/*
 * Turns a short or long request into one vibration of fixed length. Both public methods pass their
 * duration to vibrate, which gets the system vibrator, and skips null contexts and devices without
 * one. On API 26 and later it uses VibrationEffect, and otherwise the deprecated millisecond call.
 */
package com.dalmerio.android.app.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * One-shot vibrations. Devices without a vibrator, or a missing permission, do nothing.
 */
public final class VibrationUtils {
    private static final long SHORT_MILLIS = 50L;
    private static final long LONG_MILLIS = 400L;

    private VibrationUtils() {
    }

    public static void vibrateShort(Context context) {
        vibrate(context, SHORT_MILLIS);
    }

    public static void vibrateLong(Context context) {
        vibrate(context, LONG_MILLIS);
    }

    @SuppressWarnings("deprecation")
    private static void vibrate(Context context, long millis) {
        if (context == null) {
            return;
        }
        // A missing VIBRATE permission surfaces as a SecurityException, caught so the call simply
        // does nothing.
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null || !vibrator.hasVibrator()) {
                return;
            }
            // VibrationEffect exists only from API 26, hence the deprecated fallback and the
            // warning suppression.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(millis,
                        VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(millis);
            }
        } catch (SecurityException ex) {
        }
    }
}
