package helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * The file path behind a picked Uri: a file Uri's own path, or a content Uri's "_data" column.
 */
public class ImagePathResolver {
    /** Whether the Uri is one whose file path can be found: a file or a content Uri. */
    public static boolean checkUri(Uri uri) {
        return uri != null && ("file".equalsIgnoreCase(uri.getScheme()) || "content".equalsIgnoreCase(uri.getScheme()));
    }

    public static String getPath(Context context, Uri uri) {
        if (uri != null && "file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        return getDataColumn(context, uri, null, null);
    }

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) return null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        }
        return null;
    }
}
