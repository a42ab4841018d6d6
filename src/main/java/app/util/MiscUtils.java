/*
 * Small helpers for the current time, joining a prefix with a URI, log output and naming log
 * levels.
 */
package app.util;

import android.net.Uri;
import android.util.Log;

import java.util.Date;

import logging.Logger;

public final class MiscUtils {
    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    /**
     * Appends status to the caller's builder, mutating it, then writes the full text to the
     * logger; a null status appends "null".
     */
    public static void reportStatus(StringBuilder sb, Integer status, Logger log, String tag) {
        sb.append(status);
        log.write(tag, sb.toString());
    }

    public static void logWarning(StringBuilder sb, String message, String tag) {
        sb.append(message);
        Log.w(tag, sb.toString());
    }

    /**
     * Only codes 1 and 2 have names; any other code gives the string "null".
     */
    public static String levelName(int level) {
        switch (level) {
            case 1:
                return "NOTHING";
            case 2:
                return "DEBUG";
            default:
                return "null";
        }
    }
}
