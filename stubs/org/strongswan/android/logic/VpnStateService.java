/* Stand-in for strongSwan's VPN state service (README): it connects nothing; its state is always disabled. */
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class VpnStateService extends Service {
    private final IBinder binder = new LocalBinder();
    private boolean disconnected;

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void disconnect() {
        disconnected = true;
    }
}
