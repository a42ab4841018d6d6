/* Stand-in for Dexter: which permissions are granted and which are denied. */
package com.karumi.dexter;

import java.util.List;

public class MultiplePermissionsReport {
    private final List<String> granted;
    private final List<String> denied;

    MultiplePermissionsReport(List<String> granted, List<String> denied) {
        this.granted = granted;
        this.denied = denied;
    }

    public boolean areAllPermissionsGranted() {
        return denied.isEmpty();
    }
}
