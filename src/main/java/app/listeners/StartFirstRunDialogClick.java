/*
 * Dialog button handler that closes the dialog and records in the activity's prefs that the first
 * run is over by setting isfirst to false.
 */
package app.listeners;

import android.content.DialogInterface;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_StartActivity;

public class StartFirstRunDialogClick implements DialogInterface.OnClickListener {
    public final babe_StartActivity activity;

    public StartFirstRunDialogClick(babe_StartActivity babeStartActivity) {
        this.activity = babeStartActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        babe_StartActivity babe_startactivity = this.activity;
        // A fresh editor is stored on the activity and committed synchronously, so the flag is
        // written before onClick returns.
        babe_startactivity.prefsEditor = babe_startactivity.prefs.edit();
        this.activity.prefsEditor.putBoolean("isfirst", false);
        this.activity.prefsEditor.commit();
    }
}
