/*
 * Closes the start activity's notice dialog and saves notice in the private sharedPreferences
 * file, committing it synchronously.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_StartActivity;

public class StartNoticeDismissClick implements View.OnClickListener {
    public final babe_StartActivity activity;

    public StartNoticeDismissClick(babe_StartActivity babeStartActivity) {
        this.activity = babeStartActivity;
    }

    public void onClick(View view) {
        activity.noticeDialog.dismiss();
        SharedPreferences.Editor edit = activity.context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).edit();
        // The flag is stored as the string "true", not a boolean, so code reading it has to use
        // getString.
        edit.putString("notice", "true");
        edit.commit();
    }
}
