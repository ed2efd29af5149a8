/*
 * Checks the four paid hints on the play screen and what happens when there are too few hints.
 * Each hint asks for confirmation, then lowers the count from the starting 10: showing a character
 * costs 1, removing wrong letters 3, showing the info 2 and showing the player 2. Replaying the
 * same logo must bring back the revealed letter, the pruned grid and the info without charging
 * again. sortedLetters and gridLetters turn the name and the grid into sorted letter lists, so the
 * pruned grid can be compared regardless of cell order.
 */
package com.dalmerio.android.app.footballclublogoquiz;

import android.app.Dialog;
import android.view.View;

import com.dalmerio.android.app.footballclublogoquiz.activity.LogoPlayActivity;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class HintTest extends QuizTestBase {

    @Test
    public void hintsAreConfirmedPaidAndRememberedWhenTheLogoIsShownAgain() {
        Logo logo = Logo.loadByLevel(app(), 1).get(0);
        String yes = app().getString(android.R.string.yes);
        LogoPlayActivity activity = startPlay(1, 0);

        click(activity, R.id.btn_show_a_character);
        answerDialog(string(R.string.use_hint_question), yes);
        assertEquals(9, GamePrefs.getHintCount(app()));
        // The revealed letter is the name's first character in upper case, placed in the first
        // answer slot.
        assertEquals(logo.getName().substring(0, 1).toUpperCase(), label(slots(activity).get(0)));

        click(activity, R.id.btn_remove_wrong_character);
        answerDialog(string(R.string.use_hint_question), yes);
        // The idle second lets the removal finish before the grid is read.
        idleFor(1000);
        assertEquals(6, GamePrefs.getHintCount(app()));
        // After removal, the non-blank grid cells hold exactly the name's letters, one per
        // occurrence.
        assertEquals(sortedLetters(logo.getName()), gridLetters(activity));

        click(activity, R.id.btn_show_info);
        answerDialog(string(R.string.use_hint_question), yes);
        assertEquals(4, GamePrefs.getHintCount(app()));
        assertNotNull(findByText(latestDialog().getWindow().getDecorView(), logo.getInfo()));
        latestDialog().dismiss();

        click(activity, R.id.btn_show_player);
        answerDialog(string(R.string.use_hint_question), yes);
        assertEquals(2, GamePrefs.getHintCount(app()));
        assertNotNull(findByText(latestDialog().getWindow().getDecorView(), logo.getPlayer()));
        latestDialog().dismiss();
        // Moving on from an unsolved logo asks for confirmation; after it, the remove button must
        // still be clickable.
        click(activity, R.id.btn_next);
        answerDialog(string(R.string.confirm_quit_quiz), yes);
        idleFor(100);
        assertTrue(activity.findViewById(R.id.btn_remove_wrong_character).isClickable());

        LogoPlayActivity again = startPlay(1, 0);
        assertEquals(logo.getName().substring(0, 1).toUpperCase(), label(slots(again).get(0)));
        assertEquals(sortedLetters(logo.getName()), gridLetters(again));
        // Removal was already paid for on this logo, so tapping it again opens no new dialog;
        // assertSame compares against the last dialog shown.
        Dialog last = latestDialog();
        click(again, R.id.btn_remove_wrong_character);
        assertSame(last, latestDialog());
        click(again, R.id.btn_show_info);
        assertNotNull(findByText(latestDialog().getWindow().getDecorView(), logo.getInfo()));
        // Neither repeat cost anything, so the count stays at 2.
        assertEquals(2, GamePrefs.getHintCount(app()));
    }

    @Test
    public void withTooFewHintsTheBuyOfferAppears() {
        // Subtracting 10 from the starting 10 leaves no hints.
        GamePrefs.addHints(app(), -10);
        LogoPlayActivity activity = startPlay(1, 0);
        click(activity, R.id.btn_show_a_character);
        answerDialog(string(R.string.not_enough_hint), app().getString(android.R.string.yes));
        assertNotNull(fragment(activity, "payment_dialog"));
        // Declining the show-character hint leads to the payment dialog, with no hint spent and no
        // letter revealed.
        assertEquals(0, GamePrefs.getHintCount(app()));
        assertEquals(" ", label(slots(activity).get(0)));
    }

    private static List<String> sortedLetters(String name) {
        List<String> letters = new ArrayList<>();
        // Upper-cases the name and drops spaces, so "AC Milan" gives A, A, C, I, L, M, N.
        for (char c : name.toUpperCase().replace(" ", "").toCharArray()) {
            letters.add(String.valueOf(c));
        }
        Collections.sort(letters);
        return letters;
    }

    private static List<String> gridLetters(LogoPlayActivity activity) {
        List<String> letters = new ArrayList<>();
        for (View cell : cells(activity, R.id.quiz_character_container)) {
            // Cells whose label is blank after trimming are skipped, so only letters still on the
            // grid are counted.
            if (!label(cell).trim().isEmpty()) {
                letters.add(label(cell));
            }
        }
        Collections.sort(letters);
        return letters;
    }
}
