/*
 * Pings the user's own XMPP server through a PingController's PingManager and reports success, or
 * an error message, to a ResultCallback through ChatService.
 */
package app.chat;

import android.os.Bundle;

import java.util.concurrent.Executor;

import org.jivesoftware.smack.SmackException;

import app.task.BackgroundTask;
import app.util.ResultCallback;

public class PingTask extends BackgroundTask {
    public final PingController controller;
    public final ResultCallback callback;

    public PingTask(PingController controller, Bundle args, Executor executor, ResultCallback callback) {
        super(executor);
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void pingServer() {
        boolean success = false;
        // Kept only when the ping throws NotConnectedException; a ping that returns false clears
        // it, and "Server is unavailable" is reported instead.
        String message = "You have not connected";
        try {
            success = controller.pingManager.pingMyServer();
            message = null;
        } catch (SmackException.NotConnectedException e) {
            // Reported below with the not-connected message
        }
        if (success) ChatService.reportSuccess(callback);
        else ChatService.reportError(callback, message == null ? "Server is unavailable" : message);
    }
}
