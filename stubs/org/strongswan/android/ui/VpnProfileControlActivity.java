/*
 * Stand-in for strongSwan's profile screen (README): it takes the profile to start and connects
 * nothing, so the VPN always reports not connected; it closes at once.
 */
package org.strongswan.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import org.strongswan.android.logic.VpnStateService;

public class VpnProfileControlActivity extends Activity {
    public static VpnStateService mService;

    public static boolean isConnected() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("VpnProfileControl", getIntent().getAction() + " " + getIntent().getStringExtra("Connection_Ip") + ": not connected");
        finish();
    }
}
