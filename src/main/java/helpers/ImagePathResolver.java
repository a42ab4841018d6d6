package helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * The file path behind a content Uri, from its "_data" column.
 */
public class ImagePathResolver {
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) return null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        }
        return null;
    }
}
