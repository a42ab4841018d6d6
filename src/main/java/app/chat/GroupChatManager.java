/*
 * Receives group chat stanzas, and error stanzas whose sender is in the group chat domain, for one
 * XMPP connection, and turns them into work posted to ChatService's main handler. handleStanza
 * maps the sender's bare room JID to a MucRoom in the shared rooms map, creating the room on first
 * sight and announcing it to RoomListeners. It then routes the stanza to an error, typing or
 * message notifier. Incoming markable messages get a read receipt, sent from the listener thread
 * before the message is posted. Outgoing messages go through sendMessage to the room's
 * MultiUserChat.
 */
package app.chat;

import android.os.Handler;

import com.quickblox.chat.model.QBChatMarkersExtension;
import com.quickblox.chat.model.QBChatMessage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;
import org.jivesoftware.smackx.muc.MultiUserChat;

import app.listener.RoomListener;

@Deprecated
public class GroupChatManager extends ChatDelivery {
    /**
     * One manager per connection, put here by the constructor; an entry drops out once its
     * connection is no longer strongly reachable.
     */
    public static final Map<XMPPConnection, GroupChatManager> INSTANCES = new WeakHashMap<>();

    public GroupChatManager(XMPPConnection connection) {
        super(connection);
        StanzaFilter onlyMsgFilter = MessageTypeFilter.GROUPCHAT;
        // Synchronous listeners run in stanza arrival order, so the messages of a room reach
        // handleStanza in the order they were received.
        connection.addSyncStanzaListener(new StanzaListener() {
            @Override
            public void processPacket(Stanza packet) {
                handleStanza(GroupChatManager.this, packet);
            }
        }, onlyMsgFilter);

        StanzaFilter errorMsgFilter = MessageTypeFilter.ERROR;
        // Errors come in on an asynchronous listener, so their order relative to the group chat
        // messages above is not kept.
        connection.addAsyncStanzaListener(new StanzaListener() {
            @Override
            public void processPacket(Stanza packet) {
                ChatJidHelper h = ChatJidHelper.INSTANCE;
                // Only errors coming from the group chat domain are handled here
                if (packet.getFrom().contains(h.getMucDomain())) handleStanza(GroupChatManager.this, packet);
            }
        }, errorMsgFilter);
        INSTANCES.put(connection, this);
        receiptSender = new ReceiptSender();
    }

    /**
     * Expects a Message, which both constructor filters ensure; anything else fails the cast.
     * Status notices return early, chat states return after a typing notice, and every other
     * stanza ends in one error or message notifier.
     */
    public static void handleStanza(GroupChatManager manager, Stanza stanza) {
        org.jivesoftware.smack.packet.Message message = (org.jivesoftware.smack.packet.Message) stanza;
        // Example: "room@muc/17" becomes "room@muc", so every occupant's messages map to one room
        // key; a JID with no slash is used whole.
        String roomJid = message.getFrom().contains("/") ? message.getFrom().split("/")[0] : message.getFrom(); // Strip resource from jid
        MucRoom room = manager.rooms.get(roomJid);
        // A room seen for the first time is stored even when the stanza is only a status notice;
        // in that case no onRoomReady is posted, and later stanzas find the room and skip that
        // step.
        if (room == null) {
            room = manager.createRoom(roomJid);
            manager.rooms.put(roomJid, room);
            if (MucRoom.isRoomStatusMessage(message)) {
                // Room status notices are not passed on to listeners
                String statusMsg = message.getBody();
                statusMsg.equals("Welcome! You created new Multi User Chat Room. Room is locked now. Configure it please!");
                statusMsg.equals("Room is now unlocked");
                return;
            } else {
                // Posted to the same handler before the notifier below, so onRoomReady runs before
                // the room's first message or error is delivered.
                ChatService.mainHandler.post(new RoomListenerNotifier(manager, room));
            }
        } else if (MucRoom.isRoomStatusMessage(message)) {
            String statusMsg = message.getBody();
            statusMsg.equals("Welcome! You created new Multi User Chat Room. Room is locked now. Configure it please!");
            statusMsg.equals("Room is now unlocked");
            return;
        }
        Handler h;
        if (message.getType() == org.jivesoftware.smack.packet.Message.Type.error) {
            h = ChatService.mainHandler;
            h.post(new RoomErrorNotifier(room, message));
        } else {
            // Parse chat state
            ChatStateExtension chatStateExtension = (ChatStateExtension) message.getExtension("http://jabber.org/protocol/chatstates");
            if (chatStateExtension != null) {
                // The element name, such as composing, picks the ChatState constant of that name,
                // and an unknown name throws IllegalArgumentException; the sender's user id comes
                // from the resource part of the room JID.
                ChatState state = ChatState.valueOf(chatStateExtension.getElementName()); // Parse it
                Integer fromId = ChatJidHelper.INSTANCE.parseResourceId(message.getFrom());
                // Notify listeners
                ChatService.mainHandler.post(new TypingNotifier(room, state, fromId));
                return;
            }

            // Parse receipt
            QBChatMarkersExtension markersExtension = (QBChatMarkersExtension) message.getExtension("urn:xmpp:chat-markers:0");
            // Only markable messages ask for a receipt; displayed and received markers fall
            // through and are delivered as ordinary messages.
            if (markersExtension != null && markersExtension.getMarker() == QBChatMarkersExtension.ChatMarker.markable) {
                ChatJidHelper helper = ChatJidHelper.INSTANCE;
                Integer exportedId = helper.parseUserId(message.getTo()),
                        fromId = helper.parseResourceId(message.getFrom()),
                        myId = ChatService.getInstance().currentUser.getId();
                // Example: with my id 5, a stanza addressed to user 5 from occupant 9 gets a
                // receipt, while my own message echoed back from occupant 5 does not.
                if (exportedId.equals(myId) && !fromId.equals(myId) // If this is an incoming message
                        && ChatService.getInstance().markersEnabled) {
                    try {
                        // Sent before the message is posted; a NotConnectedException is printed
                        // and the message is still delivered below.
                        room.manager.receiptSender.sendReadForStanza(room.manager.getConnection(), message);
                    } catch (SmackException.NotConnectedException e) {
                        e.printStackTrace();
                    }
                }
            }

            h = ChatService.mainHandler;
            h.post(new RoomMessageNotifier(room, message));
        }
    }

    /**
     * Rejects an empty JID, while a null one throws NullPointerException at isEmpty. The room is
     * stored under the given JID, replacing any earlier room with that key.
     */
    public MucRoom createRoom(final String jid) throws IllegalArgumentException {
        if (jid.isEmpty()) throw new IllegalArgumentException("Room name and jid can't be null or empty");
        final MucRoom room = new MucRoom(this, jid);
        rooms.put(jid, room);
        return room;
    }

    @Override
    public StanzaFilter getStanzaFilter() {
        return MessageTypeFilter.GROUPCHAT;
    }

    @Override
    public BaseChat findChatForMessage(org.jivesoftware.smack.packet.Message m) {
        // Looks up the recipient JID exactly as given, so a full JID with a resource finds no room
        // and yields null.
        return rooms.get(m.getTo());
    }

    /**
     * The chat must be a MucRoom or the cast throws ClassCastException; the Smack message is
     * addressed to the room's JID and typed groupchat before sending.
     */
    public void sendMessage(QBChatMessage message, BaseChat chat) throws SmackException.NotConnectedException {
        MucRoom room = (MucRoom) chat;
        org.jivesoftware.smack.packet.Message m = message.getSmackMessage();
        m.setTo(room.jid);
        m.setType(org.jivesoftware.smack.packet.Message.Type.groupchat);
        room.muc.sendMessage(m);
        ChatService.getInstance().getClass();
    }

    /**
     * Copy-on-write, so the notifiers can iterate while listeners are added or removed from other
     * threads.
     */
    public Set<RoomListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Written from the stanza listener thread and by createRoom; single calls are synchronized,
     * but iteration needs a copy, as in clearJoinedFlags.
     */
    public Map<String, MucRoom> rooms = Collections.synchronizedMap(new HashMap<String, MucRoom>());
    public ReceiptSender receiptSender;

    // Resets the joined flag of every joined room through reflection
    public void clearJoinedFlags() {
        // A copy taken under the map's lock, so a room added meanwhile does not break the loop.
        for (Map.Entry<String, MucRoom> entry : new ArrayList<>(rooms.entrySet())) {
            MucRoom room = entry.getValue();
            MultiUserChat muc = room.muc;
            // Rooms with no MultiUserChat or not joined are skipped; a reflection failure is
            // printed and the loop goes on to the next room.
            if (muc != null && muc.isJoined()) {
                try {
                    Field f = muc.getClass().getDeclaredFields()[5];
                    f.setAccessible(true);
                    f.setBoolean(muc, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
