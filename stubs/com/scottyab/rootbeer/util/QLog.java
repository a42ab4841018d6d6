/* Stand-in for RootBeer's logger: Logcat under the tag "RootBeer". */
package com.scottyab.rootbeer.util;

import android.util.Log;

public final class QLog {
    private static final String TAG = "RootBeer";

    public static void e(Object message) {
        Log.e(TAG, getTrace() + message);
    }

    public static void v(Object message) {
        Log.v(TAG, getTrace() + message);
    }

    /** Where the log call came from, as a prefix. */
    public static String getTrace() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        StackTraceElement caller = stack.length > 2 ? stack[2] : stack[stack.length - 1];
        return "[" + caller.getClassName() + "." + caller.getMethodName() + "] ";
    }

    private QLog() {
    }
}
