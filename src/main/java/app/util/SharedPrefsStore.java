package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store backed by the named Android SharedPreferences file, opened in private mode (0)
 * from the given context.
 */
public class SharedPrefsStore implements KeyValueStore {
    public final SharedPreferences preferences;

    public SharedPrefsStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, 0);
    }
}
