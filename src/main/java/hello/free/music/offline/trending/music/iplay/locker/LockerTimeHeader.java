/*
 * Fills the lock-screen header with the current date and time and sets their text sizes. The
 * constructor takes the view binding and makes its root non-clickable. Callers then call
 * refreshTime whenever the clock should update, and refreshTextSize to apply fixed sizes.
 */
package hello.free.music.offline.trending.music.iplay.locker;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

import hello.free.music.offline.trending.music.iplay.binding.LockerViewBinding;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.DateTimeUtils;

public class LockerTimeHeader {

    /**
     * Application context taken when the object is built; both date and time formatting use it, so
     * the text follows the app-wide locale and 12/24-hour settings.
     */
    private Context context = AppContextHolder.getAppContext();
    private LockerViewBinding binding;

    LockerTimeHeader(LockerViewBinding binding) {
        this.binding = binding;
        // Runs once, so the header root stays non-clickable for as long as this object owns the
        // binding.
        disableClick();
    }

    private void disableClick() {
        binding.getRoot().setClickable(false);
    }

    public void refreshTime() {
        binding.month.setText(DateTimeUtils.getDateString(context));
        // Reads the clock at call time, so the shown minute is only as fresh as the last
        // refreshTime call.
        binding.time.setText(DateTimeUtils.formatTime(context, System.currentTimeMillis()));
    }

    public void refreshTextSize() {
        // Applies only above API 19; on API 19 and below, the sizes from the layout are left in
        // place.
        if (Build.VERSION.SDK_INT > 19) {
            binding.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 66);
            binding.month.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }
}
