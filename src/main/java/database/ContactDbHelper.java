package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The fake call's people: table dbtable, one row per person with its name, number, picture path
 * and video path. ActivityAdd_Person inserts the rows itself.
 */
public class ContactDbHelper extends SQLiteOpenHelper {
    public static int dbVersion = 1;
    /** The list position last picked; the call screens read it. */
    public static int position;

    public ContactDbHelper(Context context) {
        super(context, "fakecall.db", null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE dbtable (_id INTEGER PRIMARY KEY AUTOINCREMENT, _name TEXT, _number TEXT, _image TEXT, _video TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<ContactItem> getAllContacts() {
        ArrayList<ContactItem> contacts = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("dbtable",
                new String[]{"_name", "_number", "_image", "_video"}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                ContactItem item = new ContactItem();
                item.name = cursor.getString(0);
                item.number = cursor.getString(1);
                item.imagePath = cursor.getString(2);
                item.videoPath = cursor.getString(3);
                contacts.add(item);
            }
        }
        return contacts;
    }

    public void deleteContact(String number, String name) {
        getWritableDatabase().delete("dbtable", "_number = ? AND _name = ?", new String[]{number, name});
    }
}
