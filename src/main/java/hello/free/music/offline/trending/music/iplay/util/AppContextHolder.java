/*
 * Keeps the application context in a static field for code that has no context of its own;
 * getAppContext returns null until init has run.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.content.Context;

/**
 * The application context, handed in by the Application's onCreate.
 */
public class AppContextHolder {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
