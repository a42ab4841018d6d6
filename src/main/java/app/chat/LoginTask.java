package app.chat;

import app.util.ResultCallback;

import com.quickblox.users.model.QBUser;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.sasl.SASLErrorException;

/**
 * Class for running loginTask
 */
public class LoginTask extends ChatService.ChatTask {
    /**
     * Chat service that performs the login
     */
    public final ChatService owner;
    /**
     * user to log in
     */
    public final QBUser user;
    /**
     * store chat password and callback
     */
    public final String password;
    public final ResultCallback callback;

    public LoginTask(ChatService owner, QBUser user, String password, ResultCallback callback) {
        // ChatTask is an inner class of ChatService, so its constructor needs an enclosing
        // instance.
        owner.super();
        this.owner = owner;
        this.user = user;
        this.password = password;
        this.callback = callback;
    }

    /**
     * Executes task for login chat.
     * Login method always do in separate thread,not in main thread
     *
     */
    @Override
    public void performTask() {
        try {
            owner.performLogin(user, password);
            ChatService.postSuccess(callback);
        } catch (SmackException.AlreadyLoggedInException e) {
            ChatService.postError(callback, "You have already logged in chat");
        } catch (SmackException.ConnectionException e) {
            ChatService.postError(callback, "Connection failed. Please check your internet connection.");
        } catch (SASLErrorException e) {
            ChatService.postError(callback, "Authentication failed, check user's ID and password");
        } catch (Exception e) {
            // Fallback passes the raw exception message, which may be null.
            ChatService.postError(callback, e.getMessage());
        }
    }
}
