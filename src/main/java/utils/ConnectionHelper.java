/*
 * Reports whether some permissions still need asking for. check returns true as soon as one of the
 * given permissions is not granted to this context, and false when all are granted or the array is
 * empty.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether any of the given permissions is still missing.
 */
public class ConnectionHelper {
    private final Context context;

    public ConnectionHelper(Context context) {
        this.context = context;
    }

    public boolean check(String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return true;
        }
        return false;
    }
}
