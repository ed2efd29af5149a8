/*
 * Builds paths under the "sounds" asset folder and plays effects from it through AudioPlayer, but
 * only while GamePrefs reports sound as enabled.
 */
package com.dalmerio.android.app.footballclublogoquiz.helper;

import android.content.Context;

import com.dalmerio.android.app.utils.AudioPlayer;

import java.io.File;

public class SoundEffects {
    /**
     * On Android the separator is "/", so "click.ogg" becomes "sounds/click.ogg".
     */
    private static final String SOUNDS_DIR = "sounds" + File.separator;

    public static String soundPath(String filename) {
        return SOUNDS_DIR + filename;
    }

    public static void playSound(Context context, String filename) {
        if (GamePrefs.isSoundEnabled(context)) {
            AudioPlayer.playEffect(context, soundPath(filename));
        }
    }
}
