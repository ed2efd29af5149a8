/*
 * Persists the game's counters, flags and timestamps in the private SharedPreferences file
 * "brand_logo_quiz", through static methods, most of them synchronized on the class. The hint,
 * coin and solved counters fall back to integer resources when unset, and each change is a read,
 * add and write done under that lock. Sound and vibration settings are also cached in static
 * fields, loaded on first read and kept in step by their setters. Nearly every access swallows
 * exceptions, so a null Context yields the fallback value and a write is silently dropped.
 */
package com.dalmerio.android.app.footballclublogoquiz.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalmerio.android.app.footballclublogoquiz.R;
import com.dalmerio.android.app.utils.DateUtils;

import java.util.Date;

public final class GamePrefs {
    /**
     * In-memory copies of the sound and vibration settings; these defaults survive only when the
     * first preference read fails, because the Loaded flags are set before reading.
     */
    private static boolean soundEnabled = true;
    private static boolean vibrateEnabled = false;
    /**
     * Once set, by a read or by a setter, preferences are not read again for that setting while
     * the class stays loaded.
     */
    private static boolean soundLoaded;
    private static boolean vibrateLoaded;

    /**
     * A null Context gives null, which callers turn into their fallback values through the
     * NullPointerException caught in their try blocks.
     */
    private static synchronized SharedPreferences getPrefs(Context context) {
        if (context != null) {
            SharedPreferences ps = context
                    .getSharedPreferences(
                            "brand_logo_quiz",
                            Context.MODE_PRIVATE);
            return ps;
        }
        return null;
    }

    public static synchronized int getHintCount(Context context) {
        return readHintCount(context, getPrefs(context));
    }

    /**
     * Returns the new total even if the write fails; no bound is applied, so a negative delta can
     * take the count below zero, e.g. 3 plus -5 stores -2.
     */
    public static synchronized int addHints(Context context,
                                            int delta) {
        SharedPreferences prefs = getPrefs(context);

        int count = readHintCount(context, prefs);
        count += delta;

        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("num_hint", count);
            // apply writes in the background, so the returned count is known before storage is
            // updated.
            editor.apply();
        } catch (Exception ex) {
        }
        return count;
    }

    private static synchronized int readHintCount(Context context,
                                                  SharedPreferences prefs) {
        // The initialize_hint resource supplies the default when num_hint was never written; 10 is
        // used only when that lookup or the read throws.
        int hintCount = 10;
        try {
            hintCount = prefs.getInt("num_hint",
                    context
                            .getResources()
                            .getInteger(
                                    R.integer.initialize_hint));
        } catch (Exception ex) {
        }
        return hintCount;
    }

    public static synchronized int getCoinCount(Context context) {
        return readCoinCount(context, getPrefs(context));
    }

    /**
     * Uses the same read, add and write sequence as addHints, on the num_coin key.
     */
    public static synchronized int addCoins(Context context,
                                            int delta) {
        SharedPreferences prefs = getPrefs(context);
        int count = readCoinCount(context, prefs);
        count += delta;

        try {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("num_coin", count);
            edit.apply();
        } catch (Exception ex) {
        }
        return count;
    }

    private static synchronized int readCoinCount(Context context,
                                                  SharedPreferences prefs) {
        // The initialize_coin resource is the unset default; 100 applies only when the read or
        // resource lookup throws.
        int coinCount = 100;
        try {
            coinCount = prefs.getInt("num_coin",
                    context
                            .getResources()
                            .getInteger(
                                    R.integer.initialize_coin));
        } catch (Exception ex) {
        }
        return coinCount;
    }

    public static synchronized boolean is1mChallengeShown(Context context) {
        try {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getBoolean("is_show_1m_challenge", false);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The flag is only ever written as true in this class, so once set it stays set.
     */
    public static synchronized void set1mChallengeShown(Context context) {
        try {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putBoolean("is_show_1m_challenge", true);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isGdprEnabled(Context context) {
        try {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getBoolean("gdpr_enabled", false);
        } catch (Exception ex) {
        }
        return false;
    }

    public static synchronized void skipGuide(Context context) {
        try {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putBoolean("guide_skipped", true);
            editor.apply();
        } catch (Exception ex) {
        }
    }

    public static synchronized boolean isGuideSkipped(Context context) {
        try {
            SharedPreferences prefs = getPrefs(context);
            // Reads false when the key was never written, so guides show until skipGuide runs.
            return prefs.getBoolean("guide_skipped", false);
        } catch (Exception ex) {
        }
        // On failure this reports true, so a broken read hides the guides rather than showing
        // them.
        return true;
    }

    /**
     * A player who has already solved a logo; the first-run tip prompt is not offered to them.
     */
    public static synchronized boolean isReturningPlayer(Context context) {
        return getCompletedCount(context) > 0;
    }

    public static boolean isGuideShown(Activity activity) {
        try {
            SharedPreferences prefs = getPrefs(activity);
            return prefs.getBoolean(guideShownKey(activity), false);
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Uses commit, so the write is synchronous and the returned boolean reports whether it reached
     * storage; false also comes back when anything throws.
     */
    public static synchronized boolean markGuideShown(Activity activity) {
        try {
            SharedPreferences prefs = getPrefs(activity);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(guideShownKey(activity), true);
            return editor.commit();
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Each activity class gets its own flag; a local class name Foo gives the key Foo_guide_shown.
     */
    public static String guideShownKey(Activity activity) {
        return activity.getLocalClassName() + "_guide_shown";
    }

    private static synchronized int readCompletedCount(Context context,
                                                       SharedPreferences prefs) {
        int completedCount = 0;
        try {
            completedCount = prefs.getInt("num_completed",
                    context
                            .getResources()
                            .getInteger(
                                    R.integer.initialize_num_completed));
        } catch (Exception ex) {
        }
        return completedCount;
    }

    public static synchronized int getCompletedCount(Context context) {
        return readCompletedCount(context, getPrefs(context));
    }

    public static synchronized int incrementCompleted(Context context) {
        SharedPreferences prefs = getPrefs(context);
        // On a fresh install the first call stores the initialize_num_completed resource value
        // plus one.
        int count = readCompletedCount(context, prefs) + 1;

        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("num_completed", count);
            editor.apply();
        } catch (Exception ex) {
        }
        return count;
    }

    /**
     * Writes the resource default back instead of removing the key; with a null Context the lookup
     * throws inside the try and nothing is written.
     */
    public static synchronized void resetCompleted(Context context) {
        try {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putInt("num_completed", context
                    .getResources().getInteger(R.integer.initialize_num_completed));
            editor.apply();
        } catch (Exception ex) {
        }
    }

    public static synchronized long getDailyGiftTime(Context context) {
        try {
            SharedPreferences prefs = getPrefs(context);
            // Returns -1 when no claim was ever stored or the read fails; timeSinceDailyGift
            // passes this value on to DateUtils.startOfDayDate.
            return prefs.getLong("daily_gift_coin", -1);
        } catch (Exception ex) {
        }
        return -1;
    }

    public static synchronized void setDailyGiftTime(Context context) {
        try {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putLong("daily_gift_coin", System.currentTimeMillis());
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static synchronized long getHourlyGiftTime(Context context) {
        try {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getLong("hourly_gift_coin", -1);
        } catch (Exception ex) {
        }
        return -1;
    }

    /**
     * Unlike setDailyGiftTime this uses commit, and its boolean result tells the caller whether
     * the timestamp was stored.
     */
    public static synchronized boolean setHourlyGiftTime(Context context) {
        try {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putLong("hourly_gift_coin",
                    System.currentTimeMillis());
            return editor.commit();
        } catch (Exception ex) {
        }
        return false;
    }

    public static synchronized long getDailyGiftDialogTime(Context context) {
        try {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getLong("daily_gift_dialog_shown", -1);
        } catch (Exception ex) {
        }
        return -1;
    }

    public static synchronized void setDailyGiftDialogTime(Context context) {
        try {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putLong("daily_gift_dialog_shown", System.currentTimeMillis());
            editor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Measures from the Date that DateUtils.startOfDayDate builds for the stored claim time, not
     * from the raw timestamp; a null Date gives 0.
     */
    public static synchronized long timeSinceDailyGift(Context context,
                                                       long now) {
        Date giftDayStart = DateUtils.startOfDayDate(
                getDailyGiftTime(context));
        return giftDayStart != null ? now - giftDayStart.getTime() : 0L;
    }

    public static synchronized boolean isSoundEnabled(Context context) {
        if (!soundLoaded) {
            soundLoaded = true;
            try {
                SharedPreferences prefs = getPrefs(context);
                // play sound on default
                return soundEnabled = prefs.getBoolean("sound_enabled", true);
            } catch (Exception e) {
            }
        }
        return soundEnabled;
    }

    public static synchronized void setSoundEnabled(Context context, boolean enabled) {
        // The cache changes before the write is attempted, so the new value holds in memory even
        // if storage fails.
        soundEnabled = enabled;
        soundLoaded = true;
        try {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putBoolean("sound_enabled", soundEnabled);
            editor.apply();
        } catch (Exception e) {
        }
    }

    public static synchronized boolean toggleSound(Context context) {
        // Reads through the cache, so toggling costs no preference read after the first.
        boolean soundEnable = !isSoundEnabled(context);
        setSoundEnabled(context, soundEnable);
        return soundEnable;
    }

    public static synchronized boolean isVibrateEnabled(Context context) {
        if (!vibrateLoaded) {
            vibrateLoaded = true;
            try {
                SharedPreferences prefs = getPrefs(context);
                // disable vibrate on default
                return vibrateEnabled = prefs.getBoolean("vibrate_enabled", false);
            } catch (Exception e) {
            }
        }
        return vibrateEnabled;
    }

    public static synchronized void setVibrateEnabled(Context context, boolean enabled) {
        vibrateEnabled = enabled;
        vibrateLoaded = true;
        try {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putBoolean("vibrate_enabled", vibrateEnabled);
            editor.apply();
        } catch (Exception e) {
        }
    }

    public static synchronized boolean toggleVibrate(Context context) {
        // This local shadows the static vibrateEnabled; the static field is updated only through
        // setVibrateEnabled.
        boolean vibrateEnabled = !isVibrateEnabled(context);
        setVibrateEnabled(context, vibrateEnabled);
        return vibrateEnabled;
    }

    public static synchronized void setLastJoinEventTime(Context context) {
        try {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putLong("last_join_event_time", System.currentTimeMillis());
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True when the event may be offered: it was neither joined nor declined for today, as
     * setLastJoinEventTime records.
     */
    public static synchronized boolean canOfferEventToday(Context context) {
        try {
            SharedPreferences prefs = getPrefs(context);
            // A missing key passes -1 to DateUtils.isSameDay together with the current time; a
            // failed read returns false, so the event is not offered.
            return !DateUtils.isSameDay(System.currentTimeMillis(), prefs.getLong("last_join_event_time", -1));
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * Stores the score as given, even if it is lower than the stored record.
     */
    public static synchronized void setBestChallengeRecord(Context context, int score) {
        try {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            editor.putInt("best_challenge_record", score);
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static synchronized int getBestChallengeRecord(Context context) {
        try {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getInt("best_challenge_record", 0);
        } catch (Exception ex) {
        }
        return 0;
    }
}
