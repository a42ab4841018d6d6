/*
 * QuickBlox callback that receives a list of users for the call screen. It inserts each user as a
 * row in the local users table, then passes the same list to every registered
 * CallActivity.UsersListener. Each insert goes through a new DbHelper that is closed right after
 * that insert.
 */
package app.randomchat.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.CallActivity;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Iterator;

import db.DbHelper;
import db.UsersDbManager;

public class SaveUsersCallback extends QBEntityCallbackImpl<ArrayList<QBUser>> {
    public final CallActivity activity;

    public SaveUsersCallback(CallActivity callActivity) {
        activity = callActivity;
    }

    // Stores the loaded users locally, then hands them to the call screen's listeners
    @Override
    public void onSuccess(ArrayList<QBUser> obj, Bundle bundle) {
        final ArrayList<QBUser> qbUserArrayList = (ArrayList<QBUser>) obj;
        UsersDbManager dbManager = activity.dbManager;
        Iterator<QBUser> it = qbUserArrayList.iterator();
        while (it.hasNext()) {
            QBUser record = it.next();
            ContentValues values = new ContentValues();
            // The helper is opened and closed for every user, so each insert uses its own database
            // handle.
            SQLiteOpenHelper dbHelper = new DbHelper(dbManager.context);
            SQLiteDatabase tasksDB = dbHelper.getWritableDatabase();
            values.put("userFullName", record.getFullName());
            values.put("userLogin", record.getLogin());
            // userID holds the QuickBlox id, alongside the name, login, password and tags.
            values.put("userID", record.getId());
            values.put("userPass", record.getPassword());
            values.put("userTag", record.getTags().getItemsAsString());
            // A null ColumnHack and a plain insert add a new row for every user in the list.
            tasksDB.insert("users", null, values);
            dbHelper.close();

        }
        Log.d("b", "saveAllUsers");
        // Listeners are called only after every row has been inserted, and each receives the whole
        // list.
        Iterator<CallActivity.UsersListener> iterator = activity.usersListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onUsersLoaded(qbUserArrayList);
        }
    }
}
