/*
 * Checks the relative elapsed-time text and the day titles made from server timestamps. The ago
 * helper formats a moment the given milliseconds in the past in the server's UTC pattern and
 * passes it to twitterHumanFriendlyDate. Each expected phrase is therefore measured against the
 * clock at run time.
 */
package com.calrera.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalreraDateUtilsTest {

    /**
     * Units in milliseconds, each built from the one before, so DAY is 24 × 60 × 60 × 1000 =
     * 86,400,000.
     */
    private static final long SECOND = 1000L, MINUTE = 60 * SECOND, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    private static String ago(long millis) {
        Context context = RuntimeEnvironment.getApplication();
        // The server pattern in UTC, for example 2014-05-01T10:00:00.000Z, which is the shape the
        // other tests pass in directly.
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        String stamp = server.format(new Date(System.currentTimeMillis() - millis));
        return CalreraDateUtils.twitterHumanFriendlyDate(context, stamp);
    }

    @Test
    public void elapsedTimeIsToldInTheLargestWholeUnit() {
        // Each offset sits well inside one unit band, so run-time delays don't move it across a
        // boundary. For example, 45.5 seconds reads "45 seconds ago", 25 hours reads "Yesterday",
        // and 800 days is about 2.19 years, so "2 years ago".
        assertEquals("Just now", ago(2 * SECOND));
        assertEquals("45 seconds ago", ago(45 * SECOND + 500));
        assertEquals("1 minute ago", ago(MINUTE + 5 * SECOND));
        assertEquals("5 hours ago", ago(5 * HOUR + MINUTE));
        assertEquals("Yesterday", ago(DAY + HOUR));
        assertEquals("20 days ago", ago(20 * DAY));
        assertEquals("2 years ago", ago(800 * DAY));
    }

    @Test
    public void anUnreadableDateGivesNoText() {
        // Both unparseable text and null give an empty string.
        assertEquals("", CalreraDateUtils.twitterHumanFriendlyDate(RuntimeEnvironment.getApplication(), "yesterday"));
        assertEquals("", CalreraDateUtils.twitterHumanFriendlyDate(RuntimeEnvironment.getApplication(), null));
    }

    /** Server times are in UTC; the tests run in Asia/Tokyo (UTC+9), where 23:59 UTC is the next morning. */
    @Test
    public void serverDatesReadAsDayTitles() throws Exception {
        // The day date keeps the year, while formatToCalreraDate and getDayViewTitle give only
        // month and day.
        assertEquals("May 1, 2014", DateParser.formatToCalreraDayDate("2014-05-01T10:00:00.000Z"));
        assertEquals("May 2", DateParser.formatToCalreraDate(DateParser.serverDateFormat.parse("2014-05-01T23:59:00.000Z")));
        assertEquals("May 2", CalreraDateUtils.getDayViewTitle("2014-05-01T23:59:00.000Z"));
    }
}
