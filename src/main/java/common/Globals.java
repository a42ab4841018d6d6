package common;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog of the text chat's current request, so that its answer can close it.
 */
public class Globals {
    public static ProgressDialog progressDialog;

    /** Shows a new "please Wait" dialog and keeps it as the current one. */
    public static void show(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hide() {
        if (progressDialog != null) progressDialog.hide();
    }

    public static void dismiss() {
        if (progressDialog != null) progressDialog.dismiss();
    }
}
