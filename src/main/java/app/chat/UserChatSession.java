package app.chat;

import com.quickblox.chat.model.QBChatMessage;

import listeners.SessionMessageListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Message;

/**
 * One session with a single remote user, stored under userId in ConnectionChatManager.sessions.
 */
public class UserChatSession extends AbstractConnectionListener implements SessionCallbacks{

    public ConnectionChatManager manager;
    public int userId;

    /** Session message listeners **/
    public final Set<SessionMessageListener> listeners = new CopyOnWriteArraySet<>();

    public UserChatSession(ConnectionChatManager manager, int userId) {
        this.manager = manager;
        this.userId = userId;
    }

    /**
     * Send a chat message.
     *
     * @param message chat message
     * @throws org.jivesoftware.smack.SmackException.NotConnectedException
     */
    public void sendMessage(QBChatMessage message) throws SmackException.NotConnectedException {
        // message id
        //
        String messageId = String.valueOf(System.currentTimeMillis());

        // set dialog id
        //
        message.setDialogId(null);

        // initialize xmpp message
        //
        Message xmppMessage = message.getSmackMessage();
        // Addressed through ChatJidHelper, so the recipient jid takes the form
        // "userId-applicationId@domain".
        xmppMessage.setTo(ChatJidHelper.INSTANCE.buildJid(userId));
        // Headline is the only type ConnectionChatManager's filter accepts on the receiving side.
        xmppMessage.setType(Message.Type.headline);
        // Millisecond timestamp as stanza id; two sends within the same millisecond share an id.
        xmppMessage.setStanzaId(messageId);

        // send message
        //
        if (xmppMessage.getFrom() == null) {
            // The sender is filled in from the logged-in user only if the message has none yet.
            xmppMessage.setFrom(manager.getConnection().getUser());
        }
        manager.getConnection().sendStanza(xmppMessage);
    }

    /**
     * Checks equality of UserChatSession obects
     *
     * @param obj the reference object with which to compare.
     * @return true if this object is the same as the obj argument; false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        // Equality rests on userId alone, regardless of manager.
        return (obj instanceof UserChatSession) && (this.userId == ((UserChatSession) obj).userId);
    }
}
