package app.randomchat.handlers;

import android.util.Log;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.babe_LoginActivity;

import configs.ConfigUtils;
import mg.u;
import app.ads.ConfigEnvelope;
import storage.PrefsStore;

public class OtpVerifyCallback implements mg.d_2<ConfigEnvelope> {
    public final babe_LoginActivity activity;

    public OtpVerifyCallback(babe_LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void a(mg.b_2<ConfigEnvelope> call, Throwable th) {

        Log.e("Login_response", "" + th);
    }

    @Override
    public void b(mg.b_2<ConfigEnvelope> call, u<ConfigEnvelope> response) {
        if (response.b.getResponce() != null) {
            Log.e("verify_otp", android.support.v4.media.c_2.b("").append(response.b.getResponce().getBase1()).toString());
            try {


                activity.appId = response.b.getResponce().getAid();
                activity.appKey = response.b.getResponce().getAey();
                activity.appSecret = response.b.getResponce().getAet();
                activity.serverUrl = response.b.getResponce().getAeyy();
                activity.chatLogin = response.b.getResponce().getAin();
                activity.chatPassword = response.b.getResponce().getCin();

                response.b.getResponce().getGid();
                response.b.getResponce().getBase();
                response.b.getResponce().getBase1();

                PrefsStore.saveString(activity.getApplicationContext(), "aid", "" + response.b.getResponce().getAid());
                PrefsStore.saveString(activity.getApplicationContext(), "aey", "" + response.b.getResponce().getAey());
                PrefsStore.saveString(activity.getApplicationContext(), "aet", "" + response.b.getResponce().getAet());
                PrefsStore.saveString(activity.getApplicationContext(), "aeyy", "" + response.b.getResponce().getAeyy());

                Log.e(activity.logTag, "QB CONFIG FILE NAME: qb_config.json");
                activity.adManager = ConfigUtils.loadConfig("qb_config.json");


                activity.initChatSettings();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("verify_otp", "emptty data");
        }
    }
}
