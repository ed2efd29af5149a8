/*
 * Checks the settings screen: the sound and vibrate toggles write their preferences, a confirmed
 * reset clears passed logos, hint rows and the completed count, and the privacy reset button shows
 * only when "gdpr_enabled" is set. Progress is seeded through the model classes before the screen
 * starts, and results are read back from the database and from the "brand_logo_quiz" preferences
 * file.
 */
package com.dalmerio.android.app.footballclublogoquiz;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;

import com.dalmerio.android.app.footballclublogoquiz.activity.SettingsActivity;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;
import com.dalmerio.android.app.footballclublogoquiz.database.model.LogoHint;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends QuizTestBase {

    @Test
    public void soundAndVibrateToggleAndResetClearsTheProgress() {
        // Seeds one of each kind of progress: a passed logo in level 3, a hint row for it, and a
        // completed count of 1.
        Logo logo = Logo.loadByLevel(app(), 3).get(0);
        logo.savePassed(app(), true);
        LogoHint.loadForLogo(app(), logo.getId());
        GamePrefs.incrementCompleted(app());
        SettingsActivity activity = start(SettingsActivity.class, new Intent(app(), SettingsActivity.class));
        // The defaults are sound on and vibrate off, so one tap on each flips both.
        assertEquals(string(R.string.on), text(activity, R.id.btn_sound_status));
        assertEquals(string(R.string.off), text(activity, R.id.btn_vibrate_status));

        click(activity, R.id.btn_sound);
        click(activity, R.id.btn_vibrate);
        assertEquals(string(R.string.off), text(activity, R.id.btn_sound_status));
        assertEquals(string(R.string.on), text(activity, R.id.btn_vibrate_status));
        // Each default argument is the opposite of the expected value, so a missing key also fails
        // the check.
        assertFalse(prefs().getBoolean("sound_enabled", true));
        assertTrue(prefs().getBoolean("vibrate_enabled", false));

        click(activity, R.id.btn_reset);
        // The reset asks first and is answered yes; a success dialog then follows and is closed
        // with OK.
        answerDialog(string(R.string.reset_game_question), app().getString(android.R.string.yes));
        answerDialog(string(R.string.success), app().getString(android.R.string.ok));
        assertFalse(Logo.loadByLevel(app(), 3).get(0).isPassed());
        // Counts rows in the hint table directly, since no screen shows them.
        assertEquals(0, DatabaseUtils.queryNumEntries(
                com.dalmerio.android.app.footballclublogoquiz.database.DatabaseUtils.openReadableDatabase(app()), "logo_hints"));
        assertEquals(0, GamePrefs.getCompletedCount(app()));
    }

    @Test
    public void thePrivacyResetShowsOnlyWithTheGdprFlag() {
        SettingsActivity without = start(SettingsActivity.class, new Intent(app(), SettingsActivity.class));
        assertEquals(View.GONE, without.findViewById(R.id.btn_reset_privacy).getVisibility());

        // The flag is set before a second screen starts, since the first one has already hidden
        // the button.
        prefs().edit().putBoolean("gdpr_enabled", true).apply();
        SettingsActivity with = start(SettingsActivity.class, new Intent(app(), SettingsActivity.class));
        assertEquals(View.VISIBLE, with.findViewById(R.id.btn_reset_privacy).getVisibility());
        click(with, R.id.btn_reset_privacy);
        assertEquals(string(R.string.consent_privacy_reseted), ShadowToast.getTextOfLatestToast());
    }

    private static android.content.SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return app().getSharedPreferences("brand_logo_quiz", 0);
    }
}
