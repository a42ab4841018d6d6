/*
 * QuickBlox sign-up callback that keeps the QBUser it was created with. A successful sign-up
 * connects the chat for the returned user. An HTTP 422 error falls back to signing in with that
 * same user. Any other error restores the login form and shows a retry alert.
 */
package app.randomchat.handlers;

import android.os.Bundle;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.babe_LoginActivity;
import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;


public class LoginUserListener implements QBEntityCallback<QBUser> {
    public final babe_LoginActivity activity;
    public final QBUser user;

    public LoginUserListener(babe_LoginActivity loginActivity, QBUser qBUser) {
        this.activity = loginActivity;
        this.user = qBUser;
    }

    // Status 422 means the user already exists, so the request is sent again with the same user
    @Override
    public void onError(QBResponseException errorInfo) {
        if (errorInfo.getHttpStatusCode() == 422) {
            // This uses signIn rather than signUp. With autoLogin true, LoginRetryCallback
            // connects the chat on success and skips registering with the app server.
            QBUsers.signIn(this.user).performAsync(new LoginRetryCallback(this.activity, true));
            return;
        }
        this.activity.userContainer.setVisibility(View.VISIBLE);
        this.activity.progressIndicator.setVisibility(View.GONE);
        babe_Class.getInstance().showAlert(this.activity, "Something went wrong!", "Please try again to get connected");
    }

    @Override
    public void onSuccess(QBUser obj, Bundle bundle) {
        babe_LoginActivity.connectChat(this.activity, (QBUser) obj);
    }
}
