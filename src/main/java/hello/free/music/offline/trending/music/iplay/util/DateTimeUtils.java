/*
 * Formats today's date and a clock time using the device locale and time settings.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.util.Date;

public class DateTimeUtils {

    /**
     * Weekday and date of today, for example "Monday, March 3".
     */
    public static String getDateString(Context context) {
        // FORMAT_NO_YEAR drops the year; the order of weekday and date follows the device locale.
        return DateUtils.formatDateTime(context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
    }

    /**
     * Clock time in the device's 12 or 24 hour format.
     */
    public static String formatTime(Context context, long time) {
        // time is in epoch milliseconds.
        return DateFormat.getTimeFormat(context).format(new Date(time));
    }
}
