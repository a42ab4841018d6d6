package app.randomchat.handlers;

import android.util.Log;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.babe_LoginActivity;
import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;
import com.quickblox.users.model.QBUser;

import mg.u;
import model.UserResponse;
import utils.PrefUtils;

import pb.s_2;

public class LoginCallback implements mg.d_2<UserResponse> {
    public final babe_LoginActivity activity;

    public LoginCallback(babe_LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void a(mg.b_2<UserResponse> call, Throwable th) {
        this.activity.userContainer.setVisibility(View.VISIBLE);
        this.activity.progressIndicator.setVisibility(View.GONE);
        babe_Class.getInstance().showAlert(this.activity, "Something went wrong!", "Please try again to get connected");
    }

    @Override
    public void b(mg.b_2<UserResponse> call, u<UserResponse> response) {
        try {
            Log.e("hii", "sddddddddddddd");
            if (response.b.getStatus()) {
                PrefUtils.putInt("USER_ID", response.b.getData().getUserId(), activity);
                PrefUtils.putBoolean("IS_LOGIN", true, activity);
                QBUser qBUser = babe_LoginActivity.buildUser(this.activity);
                new s_2(qBUser).performAsync(new LoginUserListener(this.activity, qBUser));
                return;
            }
            this.activity.userContainer.setVisibility(View.VISIBLE);
            this.activity.progressIndicator.setVisibility(View.GONE);
            babe_Class.getInstance().showAlert(this.activity, "Something went wrong!", "Please try again to get connected");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
