/*
 * Stand-in for Play Core's AppUpdateManager: it reports no update available and starts no update
 * flow. downloadCompletes() (as in Play Core's testing manager) marks an update downloaded and
 * reports it; completeUpdate() then installs it and reports INSTALLED to the listeners.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
    private int installStatus = InstallStatus.UNKNOWN;

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, installStatus));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return false;
    }

    public Task<Void> completeUpdate() {
        if (installStatus == InstallStatus.DOWNLOADED) report(InstallStatus.INSTALLED);
        return new Task<>(null);
    }

    public void downloadCompletes() {
        report(InstallStatus.DOWNLOADED);
    }

    private void report(int status) {
        installStatus = status;
        for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(new InstallState(status));
        }
    }
}
