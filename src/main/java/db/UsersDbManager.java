package db;

import android.content.Context;

/**
 * Where the call screen keeps the users it loads; its context opens the DbHelper.
 */
public class UsersDbManager {
    public final Context context;

    public UsersDbManager(Context context) {
        this.context = context;
    }
}
