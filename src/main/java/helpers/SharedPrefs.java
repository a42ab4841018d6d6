package helpers;

import android.content.Context;

/**
 * The text chat's signed-in user (USERID, USERNAME) in the prefs file "ChatPrefs"; an unset key
 * reads as "".
 */
public class SharedPrefs {
    public static String getString(Context context, String key) {
        return context.getSharedPreferences("ChatPrefs", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("ChatPrefs", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
