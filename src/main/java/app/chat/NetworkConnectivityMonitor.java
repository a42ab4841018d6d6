/*
 * Watches Android connectivity broadcasts and tells every registered ConnectivityListener whether
 * the active network is connected. The constructor registers the receiver on the application
 * context straight away, so each change after construction is delivered. Listeners are kept in a
 * copy-on-write set, so they can be added while a broadcast is being delivered.
 */
package app.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class NetworkConnectivityMonitor {

    public final Context appContext;

    public final Set<ConnectivityListener> listeners;

    public final ConnectivityManager connectivityManager;

    public final ConnectivityReceiver receiver;

    public boolean registered;

    public NetworkConnectivityMonitor(Context context) {

        // The application context outlives any Activity passed in, so registering the receiver on
        // it does not hold that Activity.
        appContext = context.getApplicationContext();

        listeners = new CopyOnWriteArraySet<>();

        connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        receiver = new ConnectivityReceiver();

        // registered is false in a new object, so this branch runs exactly once per instance.
        if (!registered) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            appContext.registerReceiver(receiver, filter);
            registered = true;
        }
    }

    /**
     * Interface definition for a callback to be invoked when connectivity changes.
     */

    public interface ConnectivityListener {

        /**
         * Called when connectivity changed.
         *
         * @param connected true if a default active network has connection to internet, false
         *                  otherwise
         */
        void onConnectivityChanged(boolean connected);
    }

    public class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Queries the current network instead of reading the intent's extras; having no active
            // network counts as disconnected.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();

            for (ConnectivityListener listener : listeners) {
                listener.onConnectivityChanged(connected);
            }
        }
    }
}
