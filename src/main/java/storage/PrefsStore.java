package storage;

import android.content.Context;

/**
 * The QuickBlox settings that the server hands out, kept in the prefs file "VideoChatApp".
 */
public class PrefsStore {
    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences("VideoChatApp", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
