package hello.free.music.offline.trending.music.iplay.application;

import com.android.business.analytics.EventReporter;

import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.MusicPlayerHelper;

public class AppState {

    private static boolean floatPermissionReported;
    public static boolean newUser;
    private static boolean floatPermissionEnabledReported;
    private static boolean playClickReported;

    public static void reportPlayClick() {
        if (newUser && !playClickReported) {
            EventReporter.reportEvent(AppContextHolder.getAppContext(), "新用户第一次进入app，点击播放音乐的人数");
            playClickReported = true;
        }
    }

    public static void reportFloatPermissionPrompt() {
        if (newUser && !floatPermissionReported) {
            EventReporter.reportEvent(AppContextHolder.getAppContext(), "用户第一次进入app期间，触发悬浮窗权限的人数");
            floatPermissionReported = true;
        }
    }

    public static void reportFloatPermissionGranted() {
        if (newUser && !floatPermissionEnabledReported) {
            if (MusicPlayerHelper.getInstance().hasOverlayPermission(AppContextHolder.getAppContext())) {
                EventReporter.reportEvent(AppContextHolder.getAppContext(), "用户第一次进入app期间，触发悬浮窗权限并开启的人数");
                floatPermissionEnabledReported = true;
            }
        }
    }

    /**
     * Ends the first session: nothing more is reported.
     */
    public static void clear() {
        newUser = false;
        playClickReported = false;
        floatPermissionReported = false;
        floatPermissionEnabledReported = false;
    }
}
