/*
 * Keeps QuickBlox user fields and other values in the qb_prefs file through one shared instance.
 * save stores Integers as ints and everything else as text, and get returns the stored object cast
 * to the default's type. getQbUser rebuilds the user from its keys once both login and password
 * are present.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.users.model.QBUser;

import java.util.Arrays;

/**
 * The signed-in QuickBlox user (keys qb_user_*) and the current room, in the prefs file "qb_prefs".
 */
public class SharedPrefsHelper {
    /**
     * Created when the class loads, but prefs() opens the file through the Application on each
     * call, so the helper works only after babe_Class.onCreate has run.
     */
    private static final SharedPrefsHelper instance = new SharedPrefsHelper();

    public static SharedPrefsHelper getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return babe_Class.getInstance().getSharedPreferences("qb_prefs", Context.MODE_PRIVATE);
    }

    public void save(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Non-Integer values are stored as text, so a stored null becomes the string "null"
            // and a Boolean is read back as a String.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        Object value = prefs().getAll().get(key);
        // The cast is unchecked, so the default must match how save stored the key: an Integer
        // default for an int key and a String default for a text key.
        return value == null ? defaultValue : (T) value;
    }

    public boolean hasQbUser() {
        // Both keys must be present; a saved login without a password counts as no user.
        return prefs().contains("qb_user_login") && prefs().contains("qb_user_password");
    }

    public QBUser getQbUser() {
        if (!hasQbUser()) return null;
        QBUser user = new QBUser(get("qb_user_login", ""), get("qb_user_password", ""));
        user.setId(get("qb_user_id", 0));
        user.setFullName(get("qb_user_full_name", ""));
        StringifyArrayList<String> tags = new StringifyArrayList<>();
        String savedTags = get("qb_user_tags", "");
        // Tags are kept as one comma-joined string, so "a,b" becomes two tags. An empty string
        // gives no tags rather than a single empty one.
        if (!savedTags.isEmpty()) tags.addAll(Arrays.asList(savedTags.split(",")));
        user.setTags(tags);
        return user;
    }

    public void clearAllData() {
        prefs().edit().clear().apply();
    }
}
