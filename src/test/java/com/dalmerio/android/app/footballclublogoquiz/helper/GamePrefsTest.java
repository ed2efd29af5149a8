/*
 * Checks GamePrefs counters and time gates against the "brand_logo_quiz" preferences file: hint
 * and coin totals going below their start, the completed count driving the returning-player flag,
 * the daily gift waiting until the next local midnight, the event offer being held back for a day
 * after joining, and the guide-skip flag.
 */
package com.dalmerio.android.app.footballclublogoquiz.helper;

import com.dalmerio.android.app.footballclublogoquiz.QuizTestBase;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GamePrefsTest extends QuizTestBase {

    @Test
    public void countersAreNotClamped() {
        // The returned value is the new total: -15 giving -5 means the start was 10 and nothing
        // stops it below zero; likewise coins start at 100.
        assertEquals(-5, GamePrefs.addHints(app(), -15));
        assertEquals(40, GamePrefs.addCoins(app(), -60));
        assertEquals(1, GamePrefs.incrementCompleted(app()));
        assertEquals(2, GamePrefs.incrementCompleted(app()));
        // Any completion marks a returning player; resetting the count to 0 clears it.
        assertTrue(GamePrefs.isReturningPlayer(app()));
        GamePrefs.resetCompleted(app());
        assertEquals(0, GamePrefs.getCompletedCount(app()));
        assertFalse(GamePrefs.isReturningPlayer(app()));
    }

    @Test
    public void theDailyGiftComesBackAtTheNextMidnight() {
        assertTrue(UiFeedback.isDailyGiftAvailable(app()));
        GamePrefs.setDailyGiftTime(app());
        // now is read after the gift time is saved, and the 5000 ms tolerance covers the time
        // between.
        long now = System.currentTimeMillis();
        // Builds the next local midnight: tomorrow with the time of day zeroed.
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertFalse(UiFeedback.isDailyGiftAvailable(app()));
        assertEquals(midnight.getTimeInMillis() - now, UiFeedback.getDailyGiftRemaining(app(), now), 5000);
        // At midnight itself nothing remains.
        assertTrue(UiFeedback.getDailyGiftRemaining(app(), midnight.getTimeInMillis()) <= 0);
    }

    @Test
    public void theEventIsOfferedUnlessJoinedOrDeclinedToday() {
        assertTrue(GamePrefs.canOfferEventToday(app()));
        GamePrefs.setLastJoinEventTime(app());
        assertFalse(GamePrefs.canOfferEventToday(app()));
        // Back-dating the join by 86400000 ms, one day, makes the event available again.
        prefs().edit().putLong("last_join_event_time", System.currentTimeMillis() - 86400000L).apply();
        assertTrue(GamePrefs.canOfferEventToday(app()));
    }

    @Test
    public void guidesShowUntilSkipped() {
        assertFalse(GamePrefs.isGuideSkipped(app()));
        GamePrefs.skipGuide(app());
        assertTrue(GamePrefs.isGuideSkipped(app()));
    }

    private static android.content.SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return app().getSharedPreferences("brand_logo_quiz", 0);
    }
}
