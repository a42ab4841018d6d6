/*
 * Stand-in for RootBeer (README): it answers from this machine: a package check asks the package
 * manager, a binary check looks for the file in the su paths.
 */
package com.scottyab.rootbeer;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import com.scottyab.rootbeer.util.QLog;

import java.util.List;

public class RootBeer {
    private final Context context;

    public RootBeer(Context context) {
        this.context = context;
    }

    public boolean isAnyPackageFromListInstalled(List<String> packages) {
        PackageManager manager = context.getPackageManager();
        for (String packageName : packages) {
            try {
                manager.getPackageInfo(packageName, 0);
                QLog.v(packageName + " ROOT management app detected!");
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }

    public boolean checkForBinary(String filename) {
        for (String path : Const.suPaths) {
            if (new File(path, filename).exists()) {
                QLog.v(path + filename + " binary detected!");
                return true;
            }
        }
        return false;
    }
}
