/*
 * Static logging entry points taking a tag plus a message or throwable; every body is empty, so
 * each call returns without output.
 */
package com.lanletix.ridgid.helpers;

@SuppressWarnings("squid:S2629")
public class AppLogger {
    public static void logDebug(String tag, String msg) {
    }

    public static void logError(String tag, String msg, Throwable tr) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logThrowable(String tag, Throwable tr) {
    }

    public static void logWarning(String tag, String tr) {
    }
}
