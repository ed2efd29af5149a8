package com.dalmerio.android.app.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays sound files from the assets (paths such as "sounds/click.ogg"). Each call opens its own
 * MediaPlayer, which releases itself when the sound ends or fails. Music and playSound are the
 * exceptions: each keeps its current player in a static field, which the next call of the same
 * kind stops and release() frees.
 * Safe to call from any thread. A file that cannot be opened or prepared is logged and skipped.
 */
public final class AudioPlayer {
    private static final String TAG = "AudioPlayer";

    private static MediaPlayer musicPlayer;
    private static MediaPlayer soundPlayer;

    private AudioPlayer() {
    }

    /**
     * Fire and forget: overlapping calls play side by side.
     */
    public static void play(Context context, String assetPath) {
        start(context, assetPath);
    }

    /**
     * Short effects (clicks, ticks) may overlap, so this is the same as play.
     */
    public static void playEffect(Context context, String assetPath) {
        play(context, assetPath);
    }

    /**
     * A longer sound of which only one plays at a time: a previous one still playing is stopped.
     */
    public static void playSound(Context context, String assetPath) {
        MediaPlayer player = start(context, assetPath);
        MediaPlayer previous;
        synchronized (AudioPlayer.class) {
            previous = soundPlayer;
            soundPlayer = player;
        }
        stopQuietly(previous);
    }

    /**
     * Replaces the current music. The player stays referenced until it completes or release()
     * is called.
     */
    public static void playMusic(Context context, String assetPath) {
        MediaPlayer player = start(context, assetPath);
        MediaPlayer previous;
        synchronized (AudioPlayer.class) {
            previous = musicPlayer;
            musicPlayer = player;
        }
        stopQuietly(previous);
    }

    /**
     * Stops and frees the music and the current sound. Effects end on their own.
     */
    public static void release() {
        MediaPlayer music;
        MediaPlayer sound;
        synchronized (AudioPlayer.class) {
            music = musicPlayer;
            sound = soundPlayer;
            musicPlayer = null;
            soundPlayer = null;
        }
        stopQuietly(music);
        stopQuietly(sound);
    }

    /**
     * Returns the started player, or null when the file could not be played.
     */
    private static MediaPlayer start(Context context, String assetPath) {
        // The loading dialog's whistle thread may ask after the fragment has let go of its
        // context.
        if (context == null) {
            return null;
        }
        MediaPlayer player = null;
        AssetFileDescriptor afd = null;
        try {
            afd = context.getApplicationContext().getAssets().openFd(assetPath);
            player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.setOnCompletionListener(AudioPlayer::finished);
            player.setOnErrorListener((mp, what, extra) -> {
                Log.w(TAG, "Playback error " + what + "/" + extra + " for " + assetPath);
                finished(mp);
                return true;
            });
            player.prepare();
            player.start();
            return player;
        } catch (Exception ex) {
            Log.w(TAG, "Cannot play " + assetPath + ": " + ex);
            stopQuietly(player);
            return null;
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Drops the static reference to a player that ended, then frees it.
     */
    private static void finished(MediaPlayer player) {
        synchronized (AudioPlayer.class) {
            if (musicPlayer == player) {
                musicPlayer = null;
            }
            if (soundPlayer == player) {
                soundPlayer = null;
            }
        }
        stopQuietly(player);
    }

    private static void stopQuietly(MediaPlayer player) {
        if (player == null) {
            return;
        }
        try {
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (Exception e) {
        }
        try {
            player.release();
        } catch (Exception e) {
        }
    }
}
