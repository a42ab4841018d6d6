/*
 * Handles the app server's registration reply after QuickBlox sign-in. A true status opens
 * SearchActivity as the root of a new task and finishes babe_LoginActivity. A false status, a
 * failure or an exception restores the login form and shows a retry alert.
 */
package app.randomchat.handlers;

import android.content.Intent;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.SearchActivity;
import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.babe_LoginActivity;
import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import model.UserResponse;

public class SearchNavigateCallback implements Callback<UserResponse> {
    public final babe_LoginActivity activity;

    public SearchNavigateCallback(babe_LoginActivity loginActivity) {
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
            // Unboxing a null status, or reading a null body, throws into the catch.
            if (response.body().getStatus()) {
                babe_LoginActivity loginActivity = this.activity;

                Intent intent = new Intent(loginActivity, SearchActivity.class);
                // NEW_TASK together with CLEAR_TASK makes SearchActivity the only activity in its
                // task, so Back does not lead to the login screen; NO_ANIMATION skips the
                // transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // On this path the isRunForCall extra is always false.
                intent.putExtra("isRunForCall", false);
                loginActivity.startActivity(intent);
                loginActivity.finish();
                return;
            }
            // A false status passes a null Throwable, which onFailure does not read.
            onFailure(call, null);

        } catch (Exception e) {
            e.printStackTrace();
            onFailure(call, e);
        }
    }
}
