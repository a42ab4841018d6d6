/*
 * Opens or creates videochat.db at version 1, with a users table for each met user's QuickBlox id,
 * login, password, full name and tag.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The video chat's local table of the users met in calls.
 */
public class DbHelper extends SQLiteOpenHelper {
    public DbHelper(Context context) {
        super(context, "videochat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database file does not exist yet. onUpgrade does nothing, so the
        // table keeps this layout.
        db.execSQL("CREATE TABLE users (_id INTEGER PRIMARY KEY AUTOINCREMENT, userID INTEGER, userLogin TEXT, userPass TEXT, userFullName TEXT, userTag TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
