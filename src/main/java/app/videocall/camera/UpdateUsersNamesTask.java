/*
 * Writes each given user's full name into the matching row holder of the participants list, unless
 * the fragment has disabled updates.
 */
package app.videocall.camera;

import android.util.Log;

import com.quickblox.users.model.QBUser;

import java.util.ArrayList;

import adapter.OpponentsAdapter;

public class UpdateUsersNamesTask implements Runnable {
    public final ArrayList<QBUser> users;
    public final ParticipantsFragment fragment;

    public UpdateUsersNamesTask(ParticipantsFragment fragment, ArrayList<QBUser> users) {
        this.fragment = fragment;
        this.users = users;
    }

    @Override
    public void run() {
        for (QBUser user : users) {
            Log.d(fragment.logTag, "runUpdateUsersNames. foreach, user = " + user.getFullName());
            int userId = user.getId();
            String fullName = user.getFullName();
            // The flag is read once per user, and the log line above runs even when updates are
            // disabled.
            if (!fragment.updatesDisabled) {
                OpponentsAdapter.ViewHolder holder = fragment.findHolderByUserId(userId);
                // A user with no holder found is skipped and does not stop the loop.
                if (holder == null) {
                    Log.d("UPDATE_USERS", "holder == null");
                    continue;
                }
                Log.d("UPDATE_USERS", "holder != null");
                holder.nameView.setText(fullName);
            }
        }
    }
}
