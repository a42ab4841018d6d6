/*
 * Stand-in for Play Core's AppUpdateInfo: the availability and install status that the stand-in
 * manager reports. No update type is allowed, as no update is available.
 */
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;

    AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int updateType) {
        return false;
    }

    public int installStatus() {
        return installStatus;
    }
}
