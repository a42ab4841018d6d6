/*
 * Click handler that asks the owning babe_Newlooks_Act's Play Core AppUpdateManager to complete an
 * update already downloaded, and does nothing while that manager is still null.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;

public class NewlooksClickListener implements View.OnClickListener {
    public final babe_Newlooks_Act owner;

    public NewlooksClickListener(babe_Newlooks_Act owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AppUpdateManager dialogController = owner.appUpdateManager;
        if (dialogController != null) {
            dialogController.completeUpdate();
        }
    }
}
