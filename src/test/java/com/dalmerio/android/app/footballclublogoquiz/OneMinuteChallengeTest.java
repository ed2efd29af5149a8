/*
 * Drives the one-minute challenge screen through its countdown, its answers and the end of a run,
 * checking the score, the stored best record and the result dialog. startRun waits for the
 * countdown dialog and then idles 3.5 seconds of looper time before any answer is given. option
 * and index read the activity's private logo list and question index, so a test can tap the right
 * or a wrong answer without knowing which logo came up. Animator durations are scaled to zero
 * around each test, so idleFor moves the timer only as far as it is asked to.
 */
package com.dalmerio.android.app.footballclublogoquiz;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.widget.TextView;

import com.dalmerio.android.app.footballclublogoquiz.activity.OneMinuteChallengeActivity;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;
import com.dalmerio.android.app.footballclublogoquiz.view.ChallengeCompletedDialog;
import com.dalmerio.android.app.footballclublogoquiz.view.CountdownDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class OneMinuteChallengeTest extends QuizTestBase {

    /**
     * Robolectric runs an animation's frames at once, moving the clock on: the run's sixty-times
     * repeated timer animation would use up the minute at the first idle. Animations off, as on a
     * test device.
     */
    @Before
    public void animationsOff() {
        ValueAnimator.setDurationScale(0f);
    }

    @After
    public void animationsOn() {
        // The duration scale is static and shared by the whole test JVM, so it goes back to normal
        // for the tests that follow.
        ValueAnimator.setDurationScale(1f);
    }

    @Test
    public void rightAnswersScoreAWrongOneEndsTheRunAndPlayAgainStartsANewOne() throws Exception {
        OneMinuteChallengeActivity activity = startRun();
        // Four distinct texts mean no name appears on two buttons, so option() can tell right from
        // wrong without ambiguity.
        assertEquals(4, java.util.Arrays.stream(new int[]{R.id.option1, R.id.option2, R.id.option3, R.id.option4})
                .mapToObj(id -> text(activity, id)).distinct().count());
        // A right answer raises the shown points from 0 to 1 and moves questionIndex from 0 to 1.
        click(option(activity, true));
        assertEquals("1", text(activity, R.id.txtPoint));
        assertEquals(1, index(activity));

        // A wrong answer ends the run: the result dialog shows the score "1", and that score
        // becomes the best record in GamePrefs.
        click(option(activity, false));
        assertTrue(latestDialog() instanceof ChallengeCompletedDialog);
        assertNotNull(findByText(latestDialog().getWindow().getDecorView(), "1"));
        assertEquals(1, GamePrefs.getBestChallengeRecord(app()));

        // Play again brings back the countdown and resets the shown points to "0".
        click(findByText(latestDialog().getWindow().getDecorView(), string(R.string.view_challenge_play_again)));
        waitFor(() -> latestDialog() instanceof CountdownDialog);
        assertEquals("0", text(activity, R.id.txtPoint));
    }

    @Test
    public void theEndOfTheTimeShowsTheResult() throws Exception {
        OneMinuteChallengeActivity activity = startRun();
        click(option(activity, true));
        // 61000 ms is one second past the minute; the time reads "0" and the one right answer
        // stands as the best record.
        idleFor(61000);
        assertTrue(latestDialog() instanceof ChallengeCompletedDialog);
        assertTrue(latestDialog().isShowing());
        assertEquals("0", text(activity, R.id.txtTime));
        assertEquals(1, GamePrefs.getBestChallengeRecord(app()));
    }

    @Test
    public void aRunThatEndsWhilePausedShowsItsResultOnReturn() {
        // Built through a controller instead of start() so the same activity can be paused and
        // resumed.
        ActivityController<OneMinuteChallengeActivity> controller = Robolectric.buildActivity(
                OneMinuteChallengeActivity.class, new Intent(app(), OneMinuteChallengeActivity.class)).setup();
        startRun(controller.get());
        // The minute runs out while the screen is paused, and the result dialog must be showing
        // once it resumes.
        controller.pause();
        idleFor(61000);
        controller.resume();
        assertTrue(latestDialog() instanceof ChallengeCompletedDialog);
        assertTrue(latestDialog().isShowing());
    }

    private static OneMinuteChallengeActivity startRun() {
        return startRun(start(OneMinuteChallengeActivity.class,
                new Intent(app(), OneMinuteChallengeActivity.class)));
    }

    private static OneMinuteChallengeActivity startRun(OneMinuteChallengeActivity activity) {
        waitFor(() -> latestDialog() instanceof CountdownDialog);
        idleFor(3500);
        return activity;
    }

    /** The option showing the current logo's name, or one showing another name. */
    private static TextView option(OneMinuteChallengeActivity activity, boolean right) throws Exception {
        @SuppressWarnings("unchecked")
        List<Logo> logos = (List<Logo>) read(activity, "logos");
        // The current logo is logos[questionIndex]; its name is what separates the right option
        // from the others.
        return option(activity, logos.get(index(activity)).getName(), right);
    }

    private static int index(OneMinuteChallengeActivity activity) throws Exception {
        return (Integer) read(activity, "questionIndex");
    }
}
