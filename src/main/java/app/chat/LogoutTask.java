package app.chat;

import auth.ChatSaslMechanism;
import app.util.ResultCallback;

import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.SmackException;

/**
 * Class for running logout and destroy user currently logged in chat
 */
public class LogoutTask extends ChatService.ChatTask{
    /**
     * Chat service to log out from
     */
    public final ChatService owner;
    /**
     * store chat callback
     */
    public final ResultCallback callback;

    public LogoutTask(ChatService owner, ResultCallback callback) {
        owner.super();
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Executes task for logout and destroying user logged in chat
     * Logout method always do in separate thread,not in main thread
     *
     */
    @Override
    public void performTask() {
        try {
            // keeps the NotConnectedException handler valid for the compiler
            if (false) {
                throw (SmackException.NotConnectedException) null;
            }
            // Holding the owner's lock keeps the disconnect and the reset together with respect to
            // other code locking on owner.
            synchronized (owner) {
                // The registry is static, so the mechanism is removed for every connection in the
                // process.
                SASLAuthentication.unregisterSASLMechanism(ChatSaslMechanism.class.getName());
                // Disconnects only when connected, but the state is reset either way.
                if (owner.isConnected()) {
                    owner.prepareDisconnect();
                    owner.connection.disconnect();
                }
                owner.resetState();
            }
            // Posted even when there was no connection to close.
            ChatService.postSuccess(callback);
        } catch (SmackException.NotConnectedException e) {
            if(callback != null) {
                ChatService.postError(callback, "You have not connected");
            }
        }
    }
}
