/*
 * Runnable whose behaviour is chosen by an integer tag, and only tag 0 does anything. For tag 0
 * the target is a start activity and the argument is a profile alias. It stores the alias and the
 * best server's IKEv2 credentials in the activity's dataPrefs. It then launches the strongSwan
 * profile activity with the start-profile action. Finally it arms a 15-second VpnConnectTimer on
 * the activity, replacing any timer already stored there.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_StartActivity;

import org.strongswan.android.ui.VpnProfileControlActivity;

import utils.ServiceState;

public final class DeferredTaskRunnable implements Runnable {
    public final int tag;
    public final Object target;
    public final Object argument;

    public DeferredTaskRunnable(Object target, Object argument, int tag) {
        this.tag = tag;
        this.target = target;
        this.argument = argument;
    }

    public final void run() {
        switch (tag) {
            case 0:
                babe_StartActivity activity = (babe_StartActivity) this.target;
                String alias = (String) this.argument;
                // A null or empty alias, or missing prefs, ends the task before anything is
                // written or launched.
                if (alias == null || alias.isEmpty() || activity.dataPrefs == null) {
                    return;
                }

                SharedPreferences.Editor editor = activity.dataPrefs.edit();
                if (editor == null) {
                    return;
                }

                // Replace any previously stored IKEv2 profile with the best server's credentials
                if (activity.dataPrefs.contains("ikev2_alias") && activity.dataPrefs.contains("username_ipsec")) {
                    editor.remove("ikev2_alias").remove("password_ipsec").remove("ipsec_server").remove("default_ip").apply();
                }

                // getBestServer_after_calculation is called afresh from dataPrefs for each field
                // here and again for the intent extra below.
                editor.putString("ikev2_alias", alias)
                        .putString("username_ipsec", ServiceState.getBestServer_after_calculation(activity.dataPrefs).getIk_usr())
                        .putString("password_ipsec", ServiceState.getBestServer_after_calculation(activity.dataPrefs).getIk_ps())
                        .putString("ipsec_server", ServiceState.getBestServer_after_calculation(activity.dataPrefs).getRe_IP())
                        .putString("default_ip", ServiceState.getBestServer_after_calculation(activity.dataPrefs).getIk_Ip())
                        .apply();
                
                Intent intent = new Intent(activity, VpnProfileControlActivity.class);
                intent.putExtra("Connection_Ip", ServiceState.getBestServer_after_calculation(activity.dataPrefs).getIk_Ip());
                intent.setAction("org.strongswan.android.action.START_PROFILE");
                activity.startActivity(intent);
                CountDownTimer countDownTimer = activity.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The old timer is cancelled first so only one countdown is kept. The new one
                // ticks every second for 15 seconds and disconnects the VPN if it reaches
                // onFinish.
                activity.countDownTimer = new VpnConnectTimer(activity, 15000L, 1000L).start();
                return;

            default:
                return;
        }
    }
}
