/*
 * A content provider that answers every query with a one-row cursor whose _data column holds the
 * URI's path. Code that turns a content URI into a file path through that column therefore gets
 * the file back. Writes change nothing: insert gives null, and delete and update report 0 rows.
 */
package testsupport;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;

/**
 * The gallery as a picker answers it: content://picked/<path> resolves to the file at /<path>
 * through the "_data" column.
 */
public class PickedMedia extends ContentProvider {
    public static Uri uriOf(File file) {
        return Uri.parse("content://picked" + file.getAbsolutePath());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Projection, selection, arguments and sort order are all ignored.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
        cursor.addRow(new Object[]{uri.getPath()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
