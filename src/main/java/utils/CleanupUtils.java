package utils;

import android.content.Context;

import prefs.SharedPrefsHelper;

/**
 * Forgets the signed-in QuickBlox user when the user leaves the video chat.
 */
public class CleanupUtils {
    public static void clear(Context context) {
        SharedPrefsHelper.getInstance().clearAllData();
    }
}
