/*
 * Builds delivered and read status messages with QBChatMessage and sends them over a given XMPP
 * connection, either for a parsed QBChatMessage or straight from a received stanza.
 */
package app.chat;

import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBChatMessageExtension;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;

public class ReceiptSender {
    /**
     * Delivered status for the message's sender, id and dialog; a NotConnectedException reaches
     * the caller.
     */
    public void sendDelivered(XMPPConnection connection, QBChatMessage message) throws SmackException.NotConnectedException {
        org.jivesoftware.smack.packet.Message statusMessage = QBChatMessage.buildDeliveredOrReadStatusMessage(false, message.getSenderId(), message.getId(), message.getDialogId());
        connection.sendStanza(statusMessage);
    }

    public void sendRead(XMPPConnection connection, QBChatMessage message) throws SmackException.NotConnectedException {
        org.jivesoftware.smack.packet.Message m = QBChatMessage.buildDeliveredOrReadStatusMessage(true, message.getSenderId(), message.getId(), message.getDialogId());
        // Unlike sendDelivered, a NotConnectedException here is printed and not rethrown.
        try {
            connection.sendStanza(m);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }

    public void sendReadForStanza(XMPPConnection connection, org.jivesoftware.smack.packet.Message messageStanza) throws SmackException.NotConnectedException {
        String jid = messageStanza.getFrom();
        Integer userId = null;
        if (jid != null) {
            ChatJidHelper h = ChatJidHelper.INSTANCE;
            // When isDomainJid accepts the sender, the user id is parsed from the JID itself;
            // otherwise it comes from the resource part, as for a room occupant.
            userId = h.isDomainJid(jid) ? Integer.valueOf(h.parseUserId(jid)) : h.parseResourceId(jid);
        }
        // Stays null when the stanza has no extraParams extension or no dialog_id property; the
        // status is still built and sent.
        String dialogId = null;
        QBChatMessageExtension messageExtension = (QBChatMessageExtension) messageStanza.getExtension("extraParams", "jabber:client");
        if (messageExtension != null) {
            if (messageExtension.getProperties() != null) {
                dialogId = messageExtension.getProperties().get("dialog_id");
            }
        }
        Message statusMessage = QBChatMessage.buildDeliveredOrReadStatusMessage(true, userId, messageStanza.getStanzaId(), dialogId);
        try {
            connection.sendStanza(statusMessage);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
    }
}
