/*
 * Handles the app server's login response for babe_LoginActivity. On a true status it stores the
 * returned user id and a logged-in flag, builds a QBUser from the activity and signs it up with
 * QuickBlox, passing the result to LoginUserListener. A false status, a network failure or an
 * exception all restore the form: the user container is shown, the progress indicator is hidden
 * and a retry alert appears.
 */
package app.randomchat.handlers;

import android.util.Log;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.babe_LoginActivity;
import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import model.UserResponse;
import utils.PrefUtils;


public class LoginCallback implements Callback<UserResponse> {
    public final babe_LoginActivity activity;

    public LoginCallback(babe_LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onFailure(Call<UserResponse> call, Throwable th) {
        this.activity.userContainer.setVisibility(View.VISIBLE);
        this.activity.progressIndicator.setVisibility(View.GONE);
        babe_Class.getInstance().showAlert(this.activity, "Something went wrong!", "Please try again to get connected");
    }

    @Override
    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
        try {
            Log.e("hii", "sddddddddddddd");
            // getStatus is unboxed here, so a null status or a null body throws and is handled by
            // the catch.
            if (response.body().getStatus()) {
                // USER_ID and IS_LOGIN are stored before the QuickBlox sign-up, so they stay
                // stored even if that sign-up fails later.
                PrefUtils.putInt("USER_ID", response.body().getData().getUserId(), activity);
                PrefUtils.putBoolean("IS_LOGIN", true, activity);
                QBUser qBUser = babe_LoginActivity.buildUser(this.activity);
                QBUsers.signUp(qBUser).performAsync(new LoginUserListener(this.activity, qBUser));
                // Returning here skips the error handling below.
                return;
            }
            this.activity.userContainer.setVisibility(View.VISIBLE);
            this.activity.progressIndicator.setVisibility(View.GONE);
            babe_Class.getInstance().showAlert(this.activity, "Something went wrong!", "Please try again to get connected");
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(call, e);
        }

    }
}
