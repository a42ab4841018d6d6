/*
 * Countdown that checks the network while a VPN connection from the start activity is coming up.
 * On each tick it checks the active network. Once that network is available and connected, it
 * cancels the activity's stored countDownTimer, so onFinish does not run. If time runs out first,
 * it shows a failure toast and disconnects the VPN through the activity's static method.
 */
package app.listeners;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_StartActivity;

public class VpnConnectTimer extends CountDownTimer {
    public final babe_StartActivity activity;

    public VpnConnectTimer(babe_StartActivity babeStartActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = babeStartActivity;
    }

    public void onFinish() {
        Toast.makeText(activity, "Failed To Connect..!!", Toast.LENGTH_SHORT).show();
        babe_StartActivity.disconnectVpn();
    }

    public void onTick(long millisUntilFinished) {
        boolean connected = false;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                connected = true;
            }
        } catch (Exception e) {
            // Any failure while reading connectivity is logged and counted as not connected, so
            // the countdown keeps running.
            Log.e("Connectivity Exception", e.getMessage());
        }
        if (connected) {
            // This cancels the timer the activity currently holds, which DeferredTaskRunnable sets
            // to the instance it started.
            CountDownTimer countDownTimer = activity.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }
}
