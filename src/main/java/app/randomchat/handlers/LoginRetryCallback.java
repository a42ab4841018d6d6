/*
 * QuickBlox sign-in callback for babe_LoginActivity whose success path depends on autoLogin. With
 * autoLogin set, it connects the chat directly. Without it, and only while the network is up, it
 * registers the device id, the QuickBlox user id and the typed username with the app server, and
 * passes the reply to SearchNavigateCallback. Errors restore the login form and show a retry
 * alert.
 */
package app.randomchat.handlers;

import android.os.Bundle;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.babe_LoginActivity;
import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import api.ApiClient;
import api.ApiService;

public class LoginRetryCallback extends QBEntityCallbackImpl<QBUser> {
    public final babe_LoginActivity activity;
    public final boolean autoLogin;

    public LoginRetryCallback(babe_LoginActivity loginActivity, boolean z) {
        this.activity = loginActivity;
        this.autoLogin = z;
    }

    @Override
    public void onError(QBResponseException errorInfo) {
        this.activity.userContainer.setVisibility(View.VISIBLE);
        this.activity.progressIndicator.setVisibility(View.GONE);
        babe_Class.getInstance().showAlert(this.activity, "Something went wrong!", "Please try again to get connected");
    }

    @Override
    public void onSuccess(QBUser obj, Bundle bundle) {
        QBUser qBUser = (QBUser) obj;
        if (this.autoLogin) {
            babe_LoginActivity.connectChat(this.activity, qBUser);
        } else if (babe_Class.getInstance().isNetworkConnected()) {
            babe_LoginActivity loginActivity = this.activity;
            int id = qBUser.getId();
            // The username is read from the input field at the moment sign-in succeeds, not when
            // the login began.
            ApiClient.getClient().create(ApiService.class).registerUser(loginActivity.androidId, id, loginActivity.usernameInput.getText().toString()).enqueue(new SearchNavigateCallback(loginActivity));

        } else {
            babe_Class.getInstance().showAlert(this.activity, "Internet Requires!", "Internet requires to get connected..");
        }
    }
}
