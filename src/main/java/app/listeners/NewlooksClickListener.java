/*
 * Click handler that asks the activity's Play Core AppUpdateManager to complete an already
 * downloaded update, and does nothing while the manager is still null.
 */
package app.listeners;

import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_Newlooks_Act;

import com.google.android.play.core.appupdate.AppUpdateManager;

public class NewlooksClickListener implements View.OnClickListener {
    public final babe_Newlooks_Act act;

    public NewlooksClickListener(babe_Newlooks_Act babeNewlooksAct) {
        this.act = babeNewlooksAct;
    }

    public void onClick(View view) {
        AppUpdateManager controller = this.act.appUpdateManager;
        if (controller != null) {
            controller.completeUpdate();
        }
    }
}
