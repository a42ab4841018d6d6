package debug;

import android.util.Log;

/**
 * Debug logging of one value after a message prefix.
 */
public class DebugLog {
    public static void appendAndLog(StringBuilder message, String value, String tag) {
        Log.d(tag, message.append(value).toString());
    }
}
