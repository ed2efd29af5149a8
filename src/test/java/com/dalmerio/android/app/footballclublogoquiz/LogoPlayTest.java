/*
 * Exercises answering on the play screen: a correct name, a wrong full answer, taking a letter
 * back, and leaving an unsolved logo. There is one slot for each non-space character of the name.
 * tapLetters types a string through the grid, and countLetter counts the grid cells labelled with
 * a letter, so moves between grid and slots can be checked. A correct answer must mark the logo
 * passed, add 10 coins to the starting 100, raise the completed count and show the passed dialog,
 * whose next button moves to the following logo.
 */
package com.dalmerio.android.app.footballclublogoquiz;

import android.view.View;

import com.dalmerio.android.app.footballclublogoquiz.activity.LogoPlayActivity;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;
import com.dalmerio.android.app.footballclublogoquiz.fragment.dialog.LogoQuizPassedDialogFragment;
import com.dalmerio.android.app.footballclublogoquiz.helper.GamePrefs;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LogoPlayTest extends QuizTestBase {

    @Test
    public void solvingALogoStoresItPaysAndNextShowsTheNextLogo() {
        List<Logo> logos = Logo.loadByLevel(app(), 1);
        LogoPlayActivity activity = startPlay(1, 0);
        assertEquals(logos.get(0).getName().replace(" ", "").length(), slots(activity).size());

        tapLetters(activity, logos.get(0).getName());

        assertTrue(Logo.loadByLevel(app(), 1).get(0).isPassed());
        assertEquals(100 + 10, GamePrefs.getCoinCount(app()));
        assertEquals(1, GamePrefs.getCompletedCount(app()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_passed).getVisibility());
        LogoQuizPassedDialogFragment passed =
                (LogoQuizPassedDialogFragment) fragment(activity, "logo_passed_dialog");
        // The win icon must have a background drawable set.
        assertNotNull(passed.getView().findViewById(R.id.win_icon).getBackground());
        click(passed.getView().findViewById(R.id.btn_next));

        assertNull(fragment(activity, "logo_passed_dialog"));
        // After next, the slots are rebuilt for the second logo's name, the passed mark is hidden
        // and previous becomes visible.
        assertEquals(logos.get(1).getName().replace(" ", "").length(), slots(activity).size());
        assertEquals(View.GONE, activity.findViewById(R.id.img_passed).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_previous).getVisibility());
    }

    @Test
    public void aWrongFullAnswerDoesNotPass() {
        Logo logo = Logo.loadByLevel(app(), 1).get(0);
        LogoPlayActivity activity = startPlay(1, 0);
        // Reversing the name keeps the same letters, so every slot fills; the answer must still
        // not pass, show no dialog and pay no coins.
        String reversed = new StringBuilder(logo.getName()).reverse().toString();
        tapLetters(activity, reversed);

        for (View slot : slots(activity)) {
            assertNotEquals(" ", label(slot));
        }
        assertFalse(Logo.loadByLevel(app(), 1).get(0).isPassed());
        assertNull(fragment(activity, "logo_passed_dialog"));
        assertEquals(100, GamePrefs.getCoinCount(app()));
    }

    @Test
    public void aTappedAnswerLetterGoesBackToTheGrid() {
        Logo logo = Logo.loadByLevel(app(), 1).get(0);
        LogoPlayActivity activity = startPlay(1, 0);
        String first = logo.getName().substring(0, 1).toUpperCase();
        // Moving the first letter into the first slot takes one matching cell off the grid.
        long before = countLetter(activity, first);
        tapLetters(activity, first);
        assertEquals(first, label(slots(activity).get(0)));
        assertEquals(before - 1, countLetter(activity, first));

        // Tapping a filled slot blanks it and puts the letter back, so the count returns to its
        // earlier value.
        click(slots(activity).get(0));
        assertEquals(" ", label(slots(activity).get(0)));
        assertEquals(before, countLetter(activity, first));
    }

    @Test
    public void leavingAnUnsolvedLogoAsksFirst() {
        LogoPlayActivity activity = startPlay(1, 0);
        // Back only opens the quit confirmation; the activity finishes after "yes".
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        answerDialog(string(R.string.confirm_quit_quiz), activity.getString(android.R.string.yes));
        assertTrue(activity.isFinishing());
    }

    /**
     * Counts exact label matches, so letters must be compared in the grid's upper case.
     */
    private static long countLetter(LogoPlayActivity activity, String letter) {
        return cells(activity, R.id.quiz_character_container).stream()
                .filter(cell -> label(cell).equals(letter)).count();
    }
}
