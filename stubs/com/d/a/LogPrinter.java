// Stands in for the logging library's printer (not served), written over android.util.Log.
package com.d.a;

import android.util.Log;

/**
 * Stand-in for the logging library's printer, writing through android.util.Log when the settings
 * in AppContext enable it and the interceptor lets the line through.
 */
public class LogPrinter {

    private static LogInterceptor interceptor;

    public static void setInterceptor(LogInterceptor logInterceptor) {
        interceptor = logInterceptor;
    }

    public static void log(String text) {
        print(Log.DEBUG, text);
    }

    public static void message(String text, Object[] args) {
        print(Log.INFO, args == null || args.length == 0 ? text : String.format(text, args));
    }

    public static void error(String text) {
        print(Log.ERROR, text);
    }

    private static void print(int priority, String text) {
        AppContext settings = AppContext.getInstance();
        if (!settings.enabled || priority < settings.level) {
            return;
        }
        if (interceptor != null && interceptor.intercept(priority, text)) {
            return;
        }
        Log.println(priority, settings.tag, String.valueOf(text));
    }
}
