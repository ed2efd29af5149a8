/*
 * Checks how the play screen lays out the letter grid and the answer slots for names of different
 * lengths, and how the last logo in a level handles "next". rename rewrites a logo's name in the
 * logos table by row id before the screen starts. These tests pair row 1 with level 1 position 0
 * and row 2 with position 1.
 */
package com.dalmerio.android.app.footballclublogoquiz;

import android.view.View;
import android.view.ViewGroup;

import com.dalmerio.android.app.footballclublogoquiz.activity.LogoPlayActivity;
import com.dalmerio.android.app.footballclublogoquiz.database.DatabaseUtils;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LetterGridTest extends QuizTestBase {

    @Test
    public void aLongNameGetsAThirdGridRowAndItsLongWordIsSplit() {
        rename(1, "Borussia Monchengladbach");
        LogoPlayActivity activity = startPlay(1, 0);
        // A 23-letter name (8 + 15) gets a 24-cell grid and three answer rows; the long word
        // cannot fit on one row, and the check expects 9 slots in the third row.
        assertEquals(24, cells(activity, R.id.quiz_character_container).size());
        ViewGroup answer = activity.findViewById(R.id.answer_character_container);
        assertEquals(3, answer.getChildCount());
        assertEquals(9, ((ViewGroup) answer.getChildAt(2)).getChildCount());
        assertEquals(23, slots(activity).size());

        tapLetters(activity, "Borussia Monchengladbach");
        assertTrue(Logo.loadByLevel(app(), 1).get(0).isPassed());
    }

    @Test
    public void twoShortWordsShareOneCentredRow() {
        rename(2, "AC Milan");
        LogoPlayActivity activity = startPlay(1, 1);
        // "AC Milan" has 7 letters, which gives a 16-cell grid and a single row of 9 children; the
        // end children are invisible padding that centres the 7 slots.
        assertEquals(16, cells(activity, R.id.quiz_character_container).size());
        ViewGroup answer = activity.findViewById(R.id.answer_character_container);
        assertEquals(1, answer.getChildCount());
        ViewGroup row = (ViewGroup) answer.getChildAt(0);
        assertEquals(9, row.getChildCount());
        assertEquals(View.INVISIBLE, row.getChildAt(0).getVisibility());
        assertEquals(View.INVISIBLE, row.getChildAt(8).getVisibility());
        assertEquals(7, slots(activity).size());
    }

    @Test
    public void theLastLogoHasNoNextAndItsNextButtonStaysOnIt() {
        List<Logo> logos = Logo.loadByLevel(app(), 1);
        int last = logos.size() - 1;
        LogoPlayActivity activity = startPlay(1, last);
        // The last position hides the next button but keeps previous.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_next).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_previous).getVisibility());

        tapLetters(activity, logos.get(last).getName());
        // The passed dialog's next button must only close the dialog and leave the solved logo
        // shown with its passed mark.
        click(fragment(activity, "logo_passed_dialog").getView().findViewById(R.id.btn_next));
        assertNull(fragment(activity, "logo_passed_dialog"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_passed).getVisibility());
    }

    private static void rename(long id, String name) {
        // updateRow must report success, otherwise the layout checks would run against the old
        // name.
        assertTrue(DatabaseUtils.updateRow(app(), "logos", id, new String[]{"name"}, new String[]{name}));
    }
}
