/*
 * Keeps one UserChatSession per remote user id for an XMPP connection and routes incoming WebRTC
 * signalling headline messages to those sessions. The constructor installs a filter and a
 * synchronous listener on the connection. The sender id of each matching message selects a
 * session, and a new one is created and announced if none exists. The message then goes to the
 * session's own listeners and to the manager-wide messageListeners. Each manager also registers
 * itself in a static map keyed by its connection.
 */
package app.chat;

import com.quickblox.chat.model.QBChatMessageExtension;

import listeners.SessionListener;
import listeners.SessionMessageListener;
import logging.Logger;
import xmpp.XmppManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

/**
 *  This class manager sessions between current user and another users.
 */
public class ConnectionChatManager extends XmppManager {

    /**
     * Static map from each connection to its manager, filled by the constructor; a later manager
     * for the same connection replaces the earlier entry.
     */
    public static final Map<XMPPConnection, ConnectionChatManager> connectionManagers
            = new WeakHashMap<>();

    public static final String TAG = ConnectionChatManager.class.getSimpleName();

    /** Sessions (sessionId-session pairs) **/
    public Map<Integer, UserChatSession> sessions = Collections.synchronizedMap(new HashMap<Integer, UserChatSession>());

    /** Session listeners and message listeners **/
    public Set<SessionListener> sessionListeners = new CopyOnWriteArraySet<>();
    /**
     * Copy-on-write sets let listeners be added or removed while a delivery loop iterates, without
     * ConcurrentModificationException.
     */
    public Set<SessionMessageListener> messageListeners = new CopyOnWriteArraySet<>();

    /**
     * Constructor.
     *
     * @param connection XMPP connection
     */
    public ConnectionChatManager(final XMPPConnection connection) {
        super(connection);

        // packets listener
        //
        StanzaFilter syncStanzaFilter = new StanzaFilter() {
            @Override
            public boolean accept(Stanza stanza) {
                // check if it's Message stanza
                //
                if (!(stanza instanceof Message)) {
                    return false;
                }

                Message message = (Message) stanza;

                // check if it's 'headline' message
                //
                if (!message.getType().equals(org.jivesoftware.smack.packet.Message.Type.headline)) {
                    return false;
                }

                // check if it's WebRTCSignaling packet
                //
                QBChatMessageExtension extension = (QBChatMessageExtension) message.getExtension(
                        "extraParams", "jabber:client");

                if (extension == null) {
                    return false;
                }

                // Putting the constant first means a missing moduleIdentifier property yields
                // false rather than a NullPointerException.
                if ("WebRTCVideoChat".equals(extension.getProperty("moduleIdentifier"))) {
                    return true;
                }

                return false;
            }
        };

        // Registered as a synchronous listener, so Smack calls processPacket in stanza order, and
        // a slow listener delays the stanzas after it.
        connection.addSyncStanzaListener(new StanzaListener() {
            @Override
            public void processPacket(Stanza stanza) {
                Logger.debug("syncStanzaListener in " + TAG);
                // The filter admits only Message stanzas, so this cast holds.
                Message message = (Message) stanza;

                // get sender id
                //
                int senderId = ChatJidHelper.INSTANCE.parseUserId(message.getFrom());
                // get session
                //
                UserChatSession session = getSession(senderId);

                // A sender with no session gets one on its first message, announced to session
                // listeners with createdLocally false.
                if(session == null) {
                    String from = message.getFrom();
                    if (from != null) {
                        session = createSession(ChatJidHelper.INSTANCE.parseUserId(from), false);
                    }
                }

                if (session == null) {
                    return;
                }

                // deliver a message to listeners
                //
                for (SessionMessageListener listener : session.listeners) {
                    listener.onMessage(session, message);
                }

                for (SessionMessageListener messageListener : messageListeners) {
                    // Manager-wide listeners receive null in place of the session, so they cannot
                    // rely on it.
                    messageListener.onMessage(/*session*/null, message);
                }
            }
        }, syncStanzaFilter);

        // add to cache map
        //
        connectionManagers.put(connection, this);
    }


    /**
     * Create a new session by users ids.
     *
     * @param qbRecipient recipient
     * @param createdLocally whether the session was created locally
     * @return instance  UserChatSession
     */

    public final UserChatSession createSession(int qbRecipient, boolean createdLocally) {
        UserChatSession session = new UserChatSession(this, qbRecipient);

        // put overwrites any session already stored for this id, and session listeners are
        // notified on every call, not only the first.
        sessions.put(qbRecipient, session);
        for (SessionListener sessionListener : sessionListeners) {
            sessionListener.onSessionCreated(session, createdLocally);
        }

        return session;
    }

    /**
     * Get session by user id.
     *
     * @param qbRecipient recipient
     * @return instance  UserChatSession
     */

    public UserChatSession getSession(int qbRecipient) {
        // Returns null when no session is stored for the id.
        return sessions.get(qbRecipient);
    }
}
