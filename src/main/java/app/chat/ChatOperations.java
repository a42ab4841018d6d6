/*
 * Contract shared by chat types, parameterised by the concrete chat type so that listeners receive
 * that type. The methods that throw Smack exceptions are the ones BaseChat's pooled send tasks
 * call, turning their failures into ResultCallback errors. The callback-taking methods declare no
 * checked exceptions.
 */
package app.chat;

import app.util.ResultCallback;
import listeners.MessageReceivedListener;
import listeners.TypingListener;

import com.quickblox.chat.model.QBChatMessage;

import java.util.Collection;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

/**
 * Common chat operations.
 */

public interface ChatOperations<C extends ChatOperations> {

    void sendMessage(QBChatMessage message, ResultCallback<Void> callback);

    void sendPrivateMessage(QBChatMessage message) throws XMPPException, SmackException.NotConnectedException;

    void sendHeadlineMessage(QBChatMessage message) throws XMPPException, SmackException.NotConnectedException;

    /**
     * Declares only NotConnectedException, unlike the private and headline sends, so
     * MessageSendTask catches just that one.
     */
    void sendSystemMessage(QBChatMessage message) throws SmackException.NotConnectedException;

    void sendPresence(ResultCallback<Void> callback);

    Collection<MessageReceivedListener<C>> getListeners();


    void addTypingListener(TypingListener<C> listener);

    void removeListener(MessageReceivedListener<C> listener);

    void sendMessageAsync(QBChatMessage message, ResultCallback<Void> callback);

    void sendPrivateMessageAsync(QBChatMessage message, ResultCallback<Void> callback);

    void sendPresenceAsync(ResultCallback<Void> callback);

    void sendIsTyping() throws XMPPException, SmackException.NotConnectedException;

    void sendStopTyping() throws XMPPException, SmackException.NotConnectedException;
}
