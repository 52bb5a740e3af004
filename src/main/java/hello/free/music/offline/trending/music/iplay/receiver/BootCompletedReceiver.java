/*
 * Starts the playback service once the device finishes booting, passing an empty action on Android
 * 7.0 (N) and later and the protect-service action on older versions; any other broadcast action
 * is ignored.
 */
package hello.free.music.offline.trending.music.iplay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import hello.free.music.offline.trending.music.iplay.service.PlayService;

public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(Intent.ACTION_BOOT_COMPLETED, intent.getAction())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                PlayService.startPlayService(context, "");
            } else {
                PlayService.startPlayService(context, "hello.free.music.offline.trending.music.iplay.ACTION_PROTECT_SERVICE");
            }
            // Logged after the service start call.
            com.android.a.c.LogUtils.logTagged(BootCompletedReceiver.class.getSimpleName(), "boot completed");
        }
    }
}
