/*
 * Static logging helpers that forward text to LogPrinter, with tagged variants prefixing "Tag =
 * <tag> ". init configures AppContext with the app name and installs an interceptor before the
 * other helpers are used.
 */
package com.android.a.c;

import android.util.Log;

import com.d.a.AppContext;
import com.d.a.LogInterceptor;
import com.d.a.LogPrinter;

public final class LogUtils {
    public static void init(String appName) {
        AppContext.getInstance().setTag(appName).setEnabled(false).setLevel(0).apply();
        LogPrinter.setInterceptor(new LogInterceptor() {

            @Override
            public boolean intercept(int priority, String message) {
                // Returns false for every priority and message.
                return false;
            }

        });
    }

    public static void logTagged(String tag, String text) {
        LogPrinter.log("Tag = " + tag + " " + text);
    }

    public static void logMessage(String text) {
        LogPrinter.message(text, new Object[0]);
    }

    public static void logTaggedMessage(String tag, String text) {
        LogPrinter.message("Tag = " + tag + " " + text, new Object[0]);
    }

    public static void logError(String text) {
        LogPrinter.error(text);
    }

    public static void logTaggedError(String tag, String text) {
        LogPrinter.error("Tag = " + tag + " " + text);
    }

    public static void logStackTrace() {
        // A fresh Throwable captures the current call stack, which is logged at info level without
        // being thrown.
        Log.i("getStackTraceString ", Log.getStackTraceString(new Throwable()));
    }
}
