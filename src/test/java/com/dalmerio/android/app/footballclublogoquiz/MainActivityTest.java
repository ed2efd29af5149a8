/*
 * Covers the main menu: what the first launch shows, menu navigation, the one-minute challenge
 * guide, quit confirmation, the tip prompt and the daily coin gift. Tests use startMain, or a
 * Robolectric ActivityController when they need to pause or resume the activity.
 * assertNoPromptOnTheNextLaunch compares Robolectric's record of shown dialogs before and after a
 * fresh launch. findIntro searches the view tree for the guide overlay.
 */
package com.dalmerio.android.app.footballclublogoquiz;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dalmerio.android.app.footballclublogoquiz.activity.LevelListActivity;
import com.dalmerio.android.app.footballclublogoquiz.activity.OneMinuteChallengeActivity;
import com.dalmerio.android.app.footballclublogoquiz.activity.ReceivedCoinActivity;
import com.dalmerio.android.app.footballclublogoquiz.activity.SettingsActivity;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;

import co.mobiwise.materialintro.view.MaterialIntroView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends QuizTestBase {

    private MainActivity startMain() {
        return start(MainActivity.class, new Intent(app(), MainActivity.class));
    }

    @Test
    public void firstLaunchShowsMenuCountsAndTipPrompt() {
        // A controller is kept so the test can pause the activity later and see the tip dialog go
        // away.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity main = controller.get();
        View root = main.getWindow().getDecorView();
        for (int id : new int[]{R.string.start_game, R.string.one_minute_challenge,
                R.string.settings, R.string.rate_us, R.string.exit}) {
            assertNotNull(findByText(root, string(id)));
        }
        // A fresh install starts with 100 coins and 10 hints.
        assertEquals("100", text(main, R.id.num_coin));
        assertEquals("10", text(main, R.id.num_hint));
        assertTrue(latestDialog().isShowing());
        assertNotNull(findByText(latestDialog().getWindow().getDecorView(), string(R.string.need_tip_title)));
        // Pausing must dismiss the tip prompt.
        controller.pause();
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MainActivity main = startMain();
        click(main, R.id.btn_start_game);
        nextStarted(main, LevelListActivity.class);
        click(main, R.id.btn_setting);
        nextStarted(main, SettingsActivity.class);
    }

    @Test
    public void oneMinuteButtonShowsItsGuideOnceThenOpensTheChallenge() {
        MainActivity main = startMain();
        click(main, R.id.btn_one_minute_challenge);
        // The first tap shows the guide instead of starting the challenge; after "continue" it
        // starts, and a second tap starts it directly.
        assertNull(shadowOf(main).getNextStartedActivity());
        answerDialog(string(R.string.guide), string(R.string.continue_msg));
        nextStarted(main, OneMinuteChallengeActivity.class);
        click(main, R.id.btn_one_minute_challenge);
        nextStarted(main, OneMinuteChallengeActivity.class);
    }

    @Test
    public void backAsksToQuitAndYesFinishes() {
        MainActivity main = startMain();
        main.onBackPressed();
        idle();
        assertFalse(main.isFinishing());
        answerDialog(string(R.string.confirm_quit_game), main.getString(android.R.string.yes));
        assertTrue(main.isFinishing());
    }

    @Test
    public void tipPromptYesLeadsToTheStartGuideAndIsNotAskedAgain() {
        MainActivity main = startMain();
        answerDialog(string(R.string.need_tip_title), main.getString(android.R.string.yes));
        idleFor(500);
        MaterialIntroView intro = findIntro(main.getWindow().getDecorView());
        assertNotNull("start guide not shown", intro);
        assertNotNull(findByText(intro, string(R.string.btn_start_game_primary_tip)));
        assertNoPromptOnTheNextLaunch();
        // Tapping the guide overlay opens the level list, just as the start button does.
        click(intro);
        nextStarted(main, LevelListActivity.class);
    }

    @Test
    public void tipPromptSkipIsNotAskedAgain() {
        MainActivity main = startMain();
        answerDialog(string(R.string.need_tip_title), string(R.string.skip));
        assertFalse(latestDialog().isShowing());
        assertNoPromptOnTheNextLaunch();
    }

    private void assertNoPromptOnTheNextLaunch() {
        // Any dialog shown on the second launch would raise this count, so equal counts mean no
        // prompt appeared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        startMain();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void returningPlayerGetsTheDailyGiftOnceADay() {
        // One completed logo plus a last-gift time exactly one day (86,400,000 ms) ago makes this
        // launch a returning player's first play of the day.
        GamePrefs.incrementCompleted(app());
        app().getSharedPreferences("brand_logo_quiz", 0).edit()
                .putLong("daily_gift_coin", System.currentTimeMillis() - 86400000L).apply();
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity main = controller.get();
        Intent gift = nextStarted(main, ReceivedCoinActivity.class);
        int coins = app().getResources().getInteger(R.integer.daily_gift_coin);
        assertEquals(coins, gift.getIntExtra("received_coin", 0));
        assertEquals(string(R.string.first_time_play_today), gift.getStringExtra("title_coin"));
        // The coins are credited after launch, so the test waits until the balance reaches 100
        // plus the gift.
        waitFor(() -> GamePrefs.getCoinCount(app()) == 100 + coins);

        // Resuming on the same day must not start the gift screen again or pay twice.
        controller.pause().resume();
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(100 + coins, GamePrefs.getCoinCount(app()));
    }

    /**
     * Searches depth-first, returns the first overlay found, and returns null when the tree has
     * none.
     */
    private static MaterialIntroView findIntro(View root) {
        if (root instanceof MaterialIntroView) {
            return (MaterialIntroView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                MaterialIntroView found = findIntro(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
