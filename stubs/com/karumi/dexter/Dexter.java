/*
 * Stand-in for Dexter: checks the permissions, asks the activity for the missing ones and reports
 * what is granted now to the listener, on the main looper. Rationale is never asked for.
 */
package com.karumi.dexter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike Dexter, which waits for the user's answer, the report is posted right after
 * requestPermissions. A permission asked for here still counts as denied in that report.
 */
public class Dexter {
    private final Context context;
    private List<String> permissions = new ArrayList<>();
    private MultiplePermissionsListener listener;

    private Dexter(Context context) {
        this.context = context;
    }

    public static Dexter withContext(Context context) {
        return new Dexter(context);
    }

    public Dexter withPermissions(String... permissions) {
        this.permissions = Arrays.asList(permissions);
        return this;
    }

    public Dexter withListener(MultiplePermissionsListener listener) {
        this.listener = listener;
        return this;
    }

    public void check() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permission);
        }
        if (!denied.isEmpty() && context instanceof Activity) {
            ((Activity) context).requestPermissions(denied.toArray(new String[0]), 0);
        }
        MultiplePermissionsReport report = new MultiplePermissionsReport(granted, denied);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPermissionsChecked(report));
    }
}
