/*
 * Covers the daily event quiz that is offered after a solved logo: joining and winning, losing,
 * and the "not today" opt-out. solve starts level 1 at a position and types that logo's name,
 * which brings up the join offer. startEvent launches PlayEventActivity and waits until its first
 * option has text, because the questions are filled in after start. option and page read the
 * activity's private logos list and currentPage field by reflection to find the answer for the
 * current page.
 */
package com.dalmerio.android.app.footballclublogoquiz;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalmerio.android.app.footballclublogoquiz.activity.LogoPlayActivity;
import com.dalmerio.android.app.footballclublogoquiz.activity.PlayEventActivity;
import com.dalmerio.android.app.footballclublogoquiz.activity.PlayEventWonActivity;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DailyEventTest extends QuizTestBase {

    @Test
    public void afterASolvedLogoJoiningAndThreeRightAnswersWinHints() throws Exception {
        LogoPlayActivity play = solve(0);
        click(fragment(play, "ask_join_event_dialog").getView().findViewById(R.id.btn_join));
        // Joining must start PlayEventActivity; the captured intent is then used to launch it,
        // since nothing runs the next activity automatically.
        Intent join = nextStarted(play, PlayEventActivity.class);

        PlayEventActivity event = startEvent(join);
        // Three pages are answered in order; each right answer must move currentPage on by one
        // before the next pick.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, page(event));
            click(option(event, true));
        }
        Intent won = nextStarted(event, PlayEventWonActivity.class);
        assertTrue(event.isFinishing());

        PlayEventWonActivity gift = start(PlayEventWonActivity.class, won);
        click(gift, R.id.imgGift);
        int hints = GamePrefs.getHintCount(app());
        // The gift adds a varying number of hints: the check accepts 3 to 5 on top of the starting
        // 10, and the "+n" label must show the same amount.
        assertTrue(hints >= 10 + 3 && hints < 10 + 6);
        assertEquals("+" + (hints - 10), text(gift, R.id.txtNumHint));
        // After a second, tapping the gift panel closes the screen, and the hint count must not
        // change a second time.
        idleFor(1000);
        click(gift, R.id.gift_panel);
        assertTrue(gift.isFinishing());
        assertEquals(hints, GamePrefs.getHintCount(app()));
    }

    @Test
    public void aWrongAnswerShowsTheLostDialog() throws Exception {
        // Started with a bare intent instead of the join flow, so a single wrong pick has to end
        // the event on its own.
        PlayEventActivity event = startEvent(new Intent(app(), PlayEventActivity.class));
        click(option(event, false));
        click(fragment(event, "lost_dialog").getView().findViewById(R.id.btn_close));
        assertTrue(event.isFinishing());
    }

    @Test
    public void decliningForTodayStopsTheOffer() {
        LogoPlayActivity play = solve(0);
        android.view.View ask = fragment(play, "ask_join_event_dialog").getView();
        ((CheckBox) ask.findViewById(R.id.cbx_dont_show_again_today)).setChecked(true);
        click(ask.findViewById(R.id.btn_cancel));
        assertNull(fragment(play, "ask_join_event_dialog"));

        LogoPlayActivity next = solve(1);
        assertNotNull(fragment(next, "logo_passed_dialog"));
        assertNull(fragment(next, "ask_join_event_dialog"));
    }

    /**
     * Types the full name of level 1's logo at this position, which solves it and triggers
     * whatever dialogs follow a pass.
     */
    private static LogoPlayActivity solve(int position) {
        LogoPlayActivity play = startPlay(1, position);
        tapLetters(play, Logo.loadByLevel(app(), 1).get(position).getName());
        return play;
    }

    /**
     * Blocks until the first option's text is non-empty, so callers never read blank options.
     */
    private static PlayEventActivity startEvent(Intent intent) {
        PlayEventActivity event = start(PlayEventActivity.class, intent);
        waitFor(() -> ((TextView) event.findViewById(R.id.option1)).getText().length() > 0);
        return event;
    }

    /** The option naming the page's logo, or one naming another club. */
    private static TextView option(PlayEventActivity event, boolean right) throws Exception {
        @SuppressWarnings("unchecked")
        List<Logo> logos = (List<Logo>) read(event, "logos");
        // The logo at index page * 4 is taken as the page's answer, so page 0 reads index 0 and
        // page 2 reads index 8; the overload then returns the option with that name, or one with
        // another name when right is false.
        return option(event, logos.get(page(event) * 4).getName(), right);
    }

    /**
     * Reads the private currentPage field; it throws if that field is missing or inaccessible.
     */
    private static int page(PlayEventActivity event) throws Exception {
        return (Integer) read(event, "currentPage");
    }
}
