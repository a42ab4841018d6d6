/*
 * Stand-in for Play Core's in-app updates (README, "Stand-ins"): no update is ever available from
 * a store; only a test's own call to downloadCompletes() makes one ready.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
