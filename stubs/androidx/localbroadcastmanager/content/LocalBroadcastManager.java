/*
 * Stand-in for androidx's LocalBroadcastManager: broadcasts within the app, delivered on the main
 * looper to every registered receiver whose filter matches.
 */
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Pair<BroadcastReceiver, IntentFilter>> receivers = new ArrayList<>();

    private LocalBroadcastManager(Context context) {
        appContext = context;
    }

    /** One per application, as there is one per process. */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        // A different application context gives a new manager with no receivers, where androidx
        // keeps the first manager for the whole process.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(new Pair<>(receiver, filter));
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.removeIf(entry -> entry.first == receiver);
    }

    public synchronized boolean sendBroadcast(Intent intent) {
        List<BroadcastReceiver> matching = new ArrayList<>();
        for (Pair<BroadcastReceiver, IntentFilter> entry : receivers) {
            if (entry.second.match(intent.getAction(), intent.resolveTypeIfNeeded(appContext.getContentResolver()),
                    intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                matching.add(entry.first);
            }
        }
        mainHandler.post(() -> {
            for (BroadcastReceiver receiver : matching) {
                synchronized (this) {
                    if (receivers.stream().noneMatch(entry -> entry.first == receiver)) continue;
                }
                receiver.onReceive(appContext, intent);
            }
        });
        return !matching.isEmpty();
    }
}
