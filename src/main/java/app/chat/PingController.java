/*
 * Holds, for one XMPP connection, the Smack PingManager and the executor that ping tasks run on.
 */
package app.chat;

import android.os.AsyncTask;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smackx.ping.PingManager;

import app.xmpp.ConnectionFeature;

public class PingController extends ConnectionFeature {
    public static final Map<XMPPConnection, PingController> INSTANCES = new WeakHashMap<>();
    public final Executor executor;
    public final PingManager pingManager;

    public PingController(XMPPConnection connection) {
        super(connection);
        // AsyncTask's serial executor is shared by the whole process and runs one task at a time,
        // in submission order.
        executor = AsyncTask.SERIAL_EXECUTOR;
        pingManager = PingManager.getInstanceFor(connection);
    }
}
