/*
 * Date and duration helpers, with fixed English-locale date patterns.
 */
package hello.free.music.offline.trending.music.iplay.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtils {

    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * Midnight at the start of today in the device's default time zone.
     */
    public static Date getTodayStart() {
        Calendar c = new GregorianCalendar();
        //设置 Calendar 的时间的时、分、秒、毫秒；
        c.set(Calendar.HOUR_OF_DAY, 0);//时
        c.set(Calendar.MINUTE, 0);//分
        c.set(Calendar.SECOND, 0);//秒
        c.set(Calendar.MILLISECOND, 0);//毫秒
        return c.getTime();
    }

    /**
     * For example, 125000 ms gives "02:05". Minutes do not wrap into hours, so 3,725,000 ms gives
     * "62:05". Only the literal "mm" and "ss" in the format are replaced.
     */
    public static String formatDuration(String format, long duration) {
        int minute = (int) (duration / 60000);
        int second = (int) (duration / 1000 % 60);
        String minuteStr = String.format(Locale.getDefault(), "%02d", minute);
        String secondStr = String.format(Locale.getDefault(), "%02d", second);
        return format.replace("mm", minuteStr).replace("ss", secondStr);
    }

    public static String formatMinutesSeconds(long millis) {
        return formatDuration("mm:ss", millis);
    }

}
