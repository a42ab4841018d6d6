package utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's message dialog, as the screens show it when they are offline.
 */
public class DialogUtils {
    public static void alertDialogShow(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
