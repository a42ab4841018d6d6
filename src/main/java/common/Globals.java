package common;

import android.app.ProgressDialog;

/**
 * The progress dialog of the text chat's current request, so that its answer can close it.
 */
public class Globals {
    public static ProgressDialog progressDialog;
}
