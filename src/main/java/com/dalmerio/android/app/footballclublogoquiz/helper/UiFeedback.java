/*
 * Gathers small UI feedback helpers: an error dialog, an intro tip overlay, sound and vibration
 * cues gated by GamePrefs, launches of ReceivedCoinActivity with a coin amount, the daily gift
 * countdown and Google Mobile Ads request builders. The sound and vibration checks read GamePrefs'
 * cached settings, so a toggle made there takes effect on the next call. The daily gift check
 * combines GamePrefs.timeSinceDailyGift with the day_to_millisecond integer resource.
 */
package com.dalmerio.android.app.footballclublogoquiz.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.ShapeType;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.styled.alert.dialog.AlertDialogBuilder;
import com.styled.alert.dialog.OnPositiveListener;
import com.google.android.gms.ads.AdRequest;
import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.footballclublogoquiz.activity.ReceivedCoinActivity;
import com.dalmerio.android.app.utils.AudioPlayer;
import com.dalmerio.android.app.utils.VibrationUtils;

public class UiFeedback {

    public static AdRequest.Builder newAdRequestBuilder() {
        return new com.google.android.gms.ads.AdRequest.Builder();
    }

    public static void showErrorDialog(final Activity activity) {
        showErrorDialogWithExit(activity, true);
    }

    public static void showErrorDialogWithExit(final Activity activity,
                                               final boolean exit) {
        new AlertDialogBuilder(activity)
                .setTitle(activity.getString(R.string.something_wrong))
                .setMessage(activity.getString(R.string.something_wrong_msg))
                .setPositiveButton(activity.getString(R.string.close),
                        new OnPositiveListener() {

                            @Override
                            public void onPositive(
                                    Dialog dlg) {
                                // When exit is true, the close button also finishes the activity
                                // that showed the dialog.
                                if (exit)
                                    activity.finish();
                            }
                        }).setCancelable(false, false).show();
    }

    public static void showIntroTip(Activity activity,
                                 ShapeType shapeType, View viewTarget,
                                 String infoText, String usageId,
                                 MaterialIntroListener listener) {
        // infoText, shapeType, viewTarget, usageId and listener are handed to the
        // MaterialIntroView builder; every other call in the chain takes a fixed value.
        new MaterialIntroView.Builder(activity)
                .b(true)
                .c(false)
                .a(co.mobiwise.materialintro.c.c_2.CENTER)
                .a(co.mobiwise.materialintro.c.b_2.ALL)
                .a(200)
                .a(true)
                .d(true)
                .a(infoText)
                .a(shapeType)
                .a(viewTarget)
                .b(usageId)
                .a(listener)
                .b();
    }

    public static void vibrateIfEnabled(Context context) {
        if (GamePrefs.isVibrateEnabled(context))
            VibrationUtils.vibrateShort(context);
    }

    public static void vibrateLongIfEnabled(Context context) {
        if (GamePrefs.isVibrateEnabled(context))
            VibrationUtils.vibrateLong(context);
    }

    public static void playClickFeedback(Context context) {
        // Vibration comes before the sound, and each is checked against its own setting.
        vibrateIfEnabled(context);
        SoundEffects.playSound(context, "click.ogg");
    }

    public static void playTick(Context context) {
        SoundEffects.playSound(context, "tick.ogg");
    }

    public static void playCongratulation(Context context) {
        // The sound setting is checked here directly because this path uses playMusic instead of
        // SoundEffects.playSound, which does its own check.
        if (GamePrefs.isSoundEnabled(context))
            AudioPlayer.playMusic(context, SoundEffects.soundPath("congratulation.mp3"));
    }

    public static void showReceivedCoin(Context context, int coin) {
        Intent intent = new Intent(context,
                ReceivedCoinActivity.class);
        intent.putExtra("received_coin", coin);
        // No FLAG_ACTIVITY_NEW_TASK is added, so the Context should be an Activity; starting an
        // activity from other Contexts without that flag can throw.
        context.startActivity(intent);
    }

    public static void showReceivedCoinTitled(Context context, int coin, String title) {
        Intent intent = new Intent(context,
                ReceivedCoinActivity.class);
        intent.putExtra("received_coin", coin);
        // Same launch as showReceivedCoin, with the title added under the title_coin key.
        intent.putExtra("title_coin", title);
        context.startActivity(intent);
    }

    public static boolean isDailyGiftAvailable(Context context) {
        // The gift counts as available once the remaining time reaches zero or goes below it.
        return getDailyGiftRemaining(context,
                System.currentTimeMillis()) <= 0;
    }

    public static long getDailyGiftRemaining(Context context,
                                             long now) {
        long diff = GamePrefs.timeSinceDailyGift(context, now);
        long remaining = 0;
        // A negative diff leaves remaining at 0, which counts as available; with a resource value
        // of 86,400,000 and a diff of 3,600,000, 82,800,000 ms remain.
        if (diff >= 0)
            remaining = context.getResources().getInteger(R.integer.day_to_millisecond) - diff;
        return remaining;
    }

    public static AdRequest buildAdRequest() {
        // Builds a request with no extras set on the builder.
        return newAdRequestBuilder().build();
    }
}
