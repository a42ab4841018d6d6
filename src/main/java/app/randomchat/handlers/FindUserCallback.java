package app.randomchat.handlers;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.SearchActivity;

import constants.Constants;
import core.App;
import mg.u;
import model.UserResponse;
import utils.PrefUtils;

public class FindUserCallback implements mg.d_2<UserResponse> {
    public final SearchActivity activity;

    public FindUserCallback(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void a(mg.b_2<UserResponse> call, Throwable th) {

        Log.d("searchfail", "finduser");
        activity.searchText.setVisibility(View.INVISIBLE);
        activity.findStrangerText.setVisibility(View.VISIBLE);
        activity.termsText.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(mg.b_2<UserResponse> call, u<UserResponse> response) {
        boolean z = true;
        try {
            if (response.b.getStatus() == null || !response.b.getStatus().booleanValue()) {

                Log.d("searchfail", "falsecondoi   else");
                activity.restartCallService();
                activity.fetchUserStatus();


            } else {
                if (!qb.h_2.k().r()) {
                    Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.babe_dlg_signal_error), Toast.LENGTH_SHORT).show();
                    z = false;
                    activity.restartCallService();
                }
                if (z && !PrefUtils.getBoolean("BUSY", true, activity)) {
                    Log.d("search", "finduser");

                    PrefUtils.putBoolean("BUSY", true, activity);
                    activity.startCall2(true, response.b.getData().getOpponentId());
                }

                if (activity.connectionHelper.check(Constants.PERMISSIONS)) {
                    // the result of this check is not acted on
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("searchfail", "falsecondoi   else" + e);
        }

    }
}
