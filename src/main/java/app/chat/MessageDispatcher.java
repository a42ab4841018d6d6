/*
 * Delivers one-to-one and group chat messages, and most error messages, received on an XMPP
 * connection to ChatMessageListeners through ChatService's main handler. A single synchronous
 * stanza listener posts an ErrorNotifier for errors. For other messages it unwraps sent carbons
 * from the user's own account, drops chat state notices and displayed or received markers, and
 * posts a MessageNotifier. Listeners live in a shared copy-on-write set that the notifiers read
 * when they run.
 */
package app.chat;

import android.os.Handler;

import com.quickblox.chat.model.QBChatMarkersExtension;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBChatMessageExtension;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.OrFilter;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.carbons.packet.CarbonExtension;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;
import org.jivesoftware.smackx.forward.packet.Forwarded;

import app.listener.ChatMessageListener;
import app.xmpp.ConnectionFeature;

public class MessageDispatcher extends ConnectionFeature {
    /**
     * One dispatcher per connection, put here by the constructor; an entry goes away once its
     * connection is no longer strongly reachable.
     */
    public static final Map<XMPPConnection, MessageDispatcher> INSTANCES = new WeakHashMap<>();

    public MessageDispatcher(final XMPPConnection connection) {
        super(connection);
        // Chat and groupchat messages pass on type alone; error messages pass only if ErrorFilter
        // accepts them.
        StanzaFilter filter = new OrFilter(MessageTypeFilter.CHAT, MessageTypeFilter.GROUPCHAT, new ErrorFilter());
        connection.addSyncStanzaListener(new StanzaListener() {
            @Override
            public void processPacket(Stanza packet) {
                Handler h;
                Message message = (Message) packet;
                if (message.getType() == Message.Type.error) {
                    // The error stanza itself is wrapped as the failed chat message, so dialog id
                    // and sender are read from whatever the error stanza carries.
                    QBChatMessage chatMessage = new QBChatMessage(message);
                    h = ChatService.mainHandler;
                    h.post(new ErrorNotifier(MessageDispatcher.this, chatMessage, message));
                } else {
                    // Extract carbon extension
                    CarbonExtension carbonExtension = (CarbonExtension) message.getExtension("urn:xmpp:carbons:2");
                    if (carbonExtension != null) {
                        // Only sent carbons are unwrapped; a carbon in any other direction goes on
                        // as the outer message.
                        if (carbonExtension.getDirection() == CarbonExtension.Direction.sent) { // If this is a sent carbon
                            // Carbons are only accepted when delivered from the user's own bare JID
                            if (!isFromOwnAccount(connection, message)) {
                                return;
                            }
                            Forwarded forwarded = carbonExtension.getForwarded();
                            // From here on the forwarded copy, not its wrapper, is checked for
                            // chat states and markers and then delivered.
                            message = (Message) forwarded.getForwardedPacket(); // Redefine initial message (replace it with carbon copy)
                        }
                    }

                    // Chat state notifications are skipped
                    ChatStateExtension chatStateExtension = (ChatStateExtension) message.getExtension("http://jabber.org/protocol/chatstates");
                    if (chatStateExtension != null) {
                        return;
                    }

                    // Displayed and received markers are skipped
                    QBChatMarkersExtension markersExtension = (QBChatMarkersExtension) message.getExtension("urn:xmpp:chat-markers:0");
                    if (markersExtension != null) {
                        QBChatMarkersExtension.ChatMarker marker = markersExtension.getMarker();
                        // Any other marker, such as markable, does not stop delivery.
                        if (marker == QBChatMarkersExtension.ChatMarker.displayed || marker == QBChatMarkersExtension.ChatMarker.received) {
                            return;
                        }
                    }

                    QBChatMessage chatMessage = new QBChatMessage(message);
                    h = ChatService.mainHandler;
                    // The dialog id is read once here and handed to listeners alongside the
                    // message.
                    h.post(new MessageNotifier(MessageDispatcher.this, chatMessage.getDialogId(), chatMessage));
                }
            }
        }, filter);
        INSTANCES.put(connection, this);
    }

    /**
     * Copy-on-write, so the notifiers' loops see a snapshot while listeners are added or removed
     * from any thread.
     */
    public Set<ChatMessageListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Compares bare JIDs ignoring case, so "u@host/phone" and "U@HOST/tablet" match. A missing
     * sender, or a connection with no user yet, gives false, and the carbon is dropped.
     */
    private static boolean isFromOwnAccount(XMPPConnection connection, Message message) {
        String from = message.getFrom();
        String user = connection.getUser();
        if (from == null || user == null) return false;
        return bareJid(from).equalsIgnoreCase(bareJid(user));
    }

    /**
     * Cuts at the first slash, so "u@host/a/b" gives "u@host"; a JID with no slash comes back
     * whole.
     */
    private static String bareJid(String jid) {
        int slash = jid.indexOf('/');
        return slash >= 0 ? jid.substring(0, slash) : jid;
    }

    /**
     * Accepts error messages unless their extraParams property moduleIdentifier is
     * SystemNotifications or WebRTCVideoChat; an error with no extraParams or no moduleIdentifier
     * is accepted. Non-messages and other message types are rejected.
     */
    public static class ErrorFilter implements StanzaFilter {
        @Override
        public boolean accept(Stanza stanza) {
            if (!(stanza instanceof Message)) return false;
            Message message = (Message) stanza;
            if (message.getType().equals(Message.Type.error)) {
                QBChatMessageExtension extension = (QBChatMessageExtension) message.getExtension(
                        "extraParams", "jabber:client");

                boolean isSystemErrorMessage = false;
                if (extension != null) {
                    String moduleIdentifier = extension.getProperties().get(
                            "moduleIdentifier");

                    if (moduleIdentifier != null) {
                        isSystemErrorMessage = moduleIdentifier.equals("SystemNotifications");
                    }
                }

                boolean isWebRtcError = false;
                if (!isSystemErrorMessage) {
                    extension = (QBChatMessageExtension) message.getExtension("extraParams",
                            "jabber:client");

                    if (extension != null) {
                        String moduleIdentifier = extension.getProperties().get(
                                "moduleIdentifier");

                        if (moduleIdentifier != null) {
                            isWebRtcError = moduleIdentifier.equals("WebRTCVideoChat");
                        }
                    }
                }

                return !isSystemErrorMessage && !isWebRtcError;
            } else return false;
        }
    }
}
