package com.dalmerio.android.app.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Day arithmetic in the device's local time zone. Times are epoch milliseconds.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /**
     * True when both times fall on the same local calendar day.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.ERA) == c2.get(Calendar.ERA)
                && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Local midnight that starts the day of the given time. Never null. Any time works, including
     * -1 ("never"), which gives the midnight starting 1 January 1970 or 31 December 1969
     * depending on the zone, so it lies decades before any real time.
     */
    public static Date startOfDayDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
