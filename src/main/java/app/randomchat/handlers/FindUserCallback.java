/*
 * Handles the result of the user-search request for SearchActivity. A missing or false status
 * makes the activity restart its call service and poll again through fetchUserStatus. A true
 * status starts a call to the returned opponent, but only if the QuickBlox chat session is logged
 * in and the "BUSY" flag is false. Failures, and any exception while reading the body, put the
 * search screen back to its idle prompt.
 */
package app.randomchat.handlers;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.SearchActivity;

import com.quickblox.chat.QBChatService;

import constants.Constants;
import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import model.UserResponse;
import utils.PrefUtils;

public class FindUserCallback implements Callback<UserResponse> {
    public final SearchActivity activity;

    public FindUserCallback(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onFailure(Call<UserResponse> call, Throwable th) {

        Log.d("searchfail", "finduser");
        // Hides the searching text and shows the prompt and terms again.
        activity.searchText.setVisibility(View.INVISIBLE);
        activity.findStrangerText.setVisibility(View.VISIBLE);
        activity.termsText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
        boolean z = true;
        try {
            // A null body throws here and reaches the catch, which routes to onFailure.
            if (response.body().getStatus() == null || !response.body().getStatus().booleanValue()) {

                Log.d("searchfail", "falsecondoi   else");
                activity.restartCallService();
                activity.fetchUserStatus();


            } else {
                // Without a chat login no call is started: z is cleared and the call service is
                // restarted.
                if (!QBChatService.getInstance().isLoggedIn()) {
                    Toast.makeText(babe_Class.getInstance(), babe_Class.getInstance().getString(R.string.babe_dlg_signal_error), Toast.LENGTH_SHORT).show();
                    z = false;
                    activity.restartCallService();
                }
                // BUSY reads as true when unset, so a call starts only after false has been
                // stored. It is set to true before startCall2, so a repeated response finds it
                // true and starts no second call.
                if (z && !PrefUtils.getBoolean("BUSY", true, activity)) {
                    Log.d("search", "finduser");

                    PrefUtils.putBoolean("BUSY", true, activity);
                    activity.startCall2(true, response.body().getData().getOpponentId());
                }

                if (activity.connectionHelper.check(Constants.PERMISSIONS)) {
                    // the result of this check is not acted on
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("searchfail", "falsecondoi   else" + e);
            // Reuses the failure path so the screen returns to the idle prompt.
            onFailure(call, e);
        }

    }
}
