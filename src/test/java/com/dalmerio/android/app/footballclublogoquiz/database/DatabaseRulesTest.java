/*
 * Checks three database rules against the bundled data: the argument checks of
 * DatabaseUtils.updateRow, the passed and logo counts that Level.loadLevels reports, and the
 * single hint row that LogoHint keeps per logo. Each test starts on a fresh database because
 * QuizTestBase clears the helper instance.
 */
package com.dalmerio.android.app.footballclublogoquiz.database;

import com.dalmerio.android.app.footballclublogoquiz.QuizTestBase;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Level;
import com.dalmerio.android.app.footballclublogoquiz.database.model.Logo;
import com.dalmerio.android.app.footballclublogoquiz.database.model.LogoHint;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DatabaseRulesTest extends QuizTestBase {

    @Test
    public void updateRowChangesOnlyAnExistingRowWithMatchingColumnsAndValues() {
        String[] passed = {"passed"};
        // Fails on null columns, on one column with two values, on empty arrays, and on a row id
        // that does not exist.
        assertFalse(DatabaseUtils.updateRow(app(), "logos", 1, null, new String[]{"1"}));
        assertFalse(DatabaseUtils.updateRow(app(), "logos", 1, passed, new String[]{"1", "2"}));
        assertFalse(DatabaseUtils.updateRow(app(), "logos", 1, new String[0], new String[0]));
        assertFalse(DatabaseUtils.updateRow(app(), "logos", 9999, passed, new String[]{"1"}));
        // None of the rejected calls changed logo 1, the first logo of level 1.
        assertFalse(Logo.loadByLevel(app(), 1).get(0).isPassed());
        assertTrue(DatabaseUtils.updateRow(app(), "logos", 1, passed, new String[]{"1"}));
        assertTrue(Logo.loadByLevel(app(), 1).get(0).isPassed());
    }

    @Test
    public void levelsCountTheirPassedLogos() {
        List<Logo> second = Logo.loadByLevel(app(), 2);
        second.get(0).savePassed(app(), true);
        second.get(3).savePassed(app(), true);
        // Passing and then unpassing the fourth logo leaves level 2 with one passed logo.
        second.get(3).savePassed(app(), false);
        Logo.loadByLevel(app(), 7).get(2).savePassed(app(), true);

        List<Level> levels = Level.loadLevels(app());
        assertEquals(7, levels.size());
        // Level 2 and level 7 each have one passed logo; the other five have none.
        int[] passed = {0, 1, 0, 0, 0, 0, 1};
        for (int i = 0; i < levels.size(); i++) {
            assertEquals(passed[i], levels.get(i).getNumPassed());
            // Levels come in id order, so entry i is level i + 1, and its logo count matches the
            // logos loaded for it.
            assertEquals(Logo.loadByLevel(app(), i + 1).size(), levels.get(i).getNumLogo());
        }
    }

    @Test
    public void aLogosHintRowIsMadeOnceAndKeepsItsCounts() {
        // Logo id 0 gets no hint row; it returns null.
        assertNull(LogoHint.loadForLogo(app(), 0));
        LogoHint hint = LogoHint.loadForLogo(app(), 5);
        hint.addShownCharacter(app());
        hint.addShownCharacter(app());
        // The first setInfoUsed reports a change; the second finds the flag already set and
        // returns false.
        assertTrue(hint.setInfoUsed(app()));
        assertFalse(hint.setInfoUsed(app()));

        // A second load reads back the saved counts, and the table still has one row, so loading
        // again made no duplicate.
        LogoHint again = LogoHint.loadForLogo(app(), 5);
        assertEquals(2, again.getShownCharacterCount());
        assertTrue(again.isInfoUsed());
        assertFalse(again.isPlayerUsed());
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(
                DatabaseUtils.openReadableDatabase(app()), "logo_hints"));
    }
}
