/*
 * Receives the configuration envelope from the app server. When its response part is present, it
 * copies the aid, aey, aet, aeyy, ain and cin values onto babe_LoginActivity and saves the first
 * four through PrefsStore. It then loads qb_config.json and calls initChatSettings, so the
 * activity fields and chat config are set before that call. Request failures are only logged.
 */
package app.randomchat.handlers;

import android.util.Log;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.babe_LoginActivity;

import configs.ConfigUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.ads.ConfigEnvelope;
import storage.PrefsStore;

public class OtpVerifyCallback implements Callback<ConfigEnvelope> {
    public final babe_LoginActivity activity;

    public OtpVerifyCallback(babe_LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onFailure(Call<ConfigEnvelope> call, Throwable th) {

        Log.e("Login_response", "" + th);
    }

    @Override
    public void onResponse(Call<ConfigEnvelope> call, Response<ConfigEnvelope> response) {
        // Only a non-null response part goes on; otherwise a single log line is written.
        if (response.body().getResponce() != null) {
            Log.e("verify_otp", new StringBuilder("").append(response.body().getResponce().getBase1()).toString());
            try {


                activity.appId = response.body().getResponce().getAid();
                activity.appKey = response.body().getResponce().getAey();
                activity.appSecret = response.body().getResponce().getAet();
                activity.serverUrl = response.body().getResponce().getAeyy();
                activity.chatLogin = response.body().getResponce().getAin();
                activity.chatPassword = response.body().getResponce().getCin();

                response.body().getResponce().getGid();
                response.body().getResponce().getBase();
                response.body().getResponce().getBase1();

                // Each value is joined to an empty string so it is stored as text, so a null value
                // is saved as "null".
                PrefsStore.saveString(activity.getApplicationContext(), "aid", "" + response.body().getResponce().getAid());
                PrefsStore.saveString(activity.getApplicationContext(), "aey", "" + response.body().getResponce().getAey());
                PrefsStore.saveString(activity.getApplicationContext(), "aet", "" + response.body().getResponce().getAet());
                PrefsStore.saveString(activity.getApplicationContext(), "aeyy", "" + response.body().getResponce().getAeyy());

                Log.e(activity.logTag, "QB CONFIG FILE NAME: qb_config.json");
                // Loaded after the fields are set and before initChatSettings is called.
                activity.chatConfig = ConfigUtils.loadConfig("qb_config.json");


                activity.initChatSettings();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("verify_otp", "emptty data");
        }
    }
}
