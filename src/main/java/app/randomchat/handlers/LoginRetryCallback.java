package app.randomchat.handlers;

import android.os.Bundle;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.babe_LoginActivity;
import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;
import com.quickblox.users.model.QBUser;

import network.ApiClient;
import network.ApiService;

public class LoginRetryCallback extends v8.e_2 {
    public final babe_LoginActivity activity;
    public final boolean autoLogin;

    public LoginRetryCallback(babe_LoginActivity loginActivity, boolean z) {
        this.activity = loginActivity;
        this.autoLogin = z;
    }

    @Override
    public void a(cc.a_2 errorInfo) {
        this.activity.userContainer.setVisibility(View.VISIBLE);
        this.activity.progressIndicator.setVisibility(View.GONE);
        babe_Class.getInstance().showAlert(this.activity, "Something went wrong!", "Please try again to get connected");
    }

    @Override
    public void b(Object obj, Bundle bundle) {
        QBUser qBUser = (QBUser) obj;
        if (this.autoLogin) {
            babe_LoginActivity.connectChat(this.activity, qBUser);
        } else if (babe_Class.getInstance().isNetworkConnected()) {
            babe_LoginActivity loginActivity = this.activity;
            int id = qBUser.getId();
            ApiClient.getClient().b(ApiService.class).registerUser(loginActivity.androidId, id, loginActivity.usernameInput.getText().toString()).B(new SearchNavigateCallback(loginActivity));

        } else {
            babe_Class.getInstance().showAlert(this.activity, "Internet Requires!", "Internet requires to get connected..");
        }
    }
}
