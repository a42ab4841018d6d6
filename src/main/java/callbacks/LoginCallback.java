/*
 * Handles the Retrofit reply to babe_c_login's login. Both outcomes first dismiss the shared
 * progress dialog if it exists. A body with success 1 and a response stores the user's id and
 * name, opens babe_Apptype and finishes the login screen; any other body shows its message as a
 * toast.
 */
package callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.drarelia.livevideocall.randomchat.babe_chat.babe_Apptype;
import com.drarelia.livevideocall.randomchat.babe_chat.babe_c_login;

import chat.api.LoginResponse;
import common.Globals;
import helpers.SharedPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the text chat's login: an accepted user is remembered (USERID, USERNAME) and goes on
 * to the chat chooser; a refusal shows the server's message.
 */
public class LoginCallback implements Callback<LoginResponse> {
    private final babe_c_login activity;

    public LoginCallback(babe_c_login activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if (Globals.progressDialog != null) Globals.progressDialog.dismiss();
        LoginResponse body = response.body();
        // Each part is checked for null first, so a missing body, success flag or response counts
        // as a refusal instead of throwing. Any success value other than 1 is also a refusal.
        if (body != null && body.getSuccess() != null && body.getSuccess() == 1 && body.getResponse() != null) {
            SharedPrefs.putString(activity, "USERID", body.getResponse().getUserId());
            SharedPrefs.putString(activity, "USERNAME", body.getResponse().getUserName());
            activity.startActivity(new Intent(activity, babe_Apptype.class));
            activity.finish();
        } else {
            // A null body, as Retrofit gives for an HTTP error status, shows a toast with no text.
            Toast.makeText(activity, body != null ? body.getMessage() : "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        if (Globals.progressDialog != null) Globals.progressDialog.dismiss();
        // Network and parsing failures are only logged; the user gets no message and stays on the
        // login screen.
        Log.d("Login_response", "" + t);
    }
}
