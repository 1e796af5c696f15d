package com.jalnoria.eber.driver.utils;

import android.util.Log;

/**
 * Static logging helpers. Messages go to logcat under the given tag.
 */
public class AppLogger {

    private AppLogger() {
    }

    /**
     * Logs a debug message. A null message is logged as "null".
     */
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /**
     * Logs an exception or any other throwable as an error, with its stack trace.
     */
    public static void handleException(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable == null ? null : throwable.getMessage()), throwable);
    }
}
