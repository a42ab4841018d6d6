/*
 * Static readers and writers over the private preferences file "VideoChatApp", which is the same
 * file PrefsStore.saveString writes to, so keys from both classes share one namespace. Reads
 * return the given default when the key is absent. Writes use apply, so a later read in the same
 * process sees the value at once while the disk write happens afterwards.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The video chat's own settings (BUSY, ANDROID_ID, USER_ID, IS_LOGIN, COIN) in the prefs file
 * "VideoChatApp".
 */
public class PrefUtils {
    /**
     * Every public method opens the file through the context it is given, so any context of the
     * app reaches the same file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("VideoChatApp", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue, Context context) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defaultValue, Context context) {
        return prefs(context).getString(key, defaultValue);
    }
}
