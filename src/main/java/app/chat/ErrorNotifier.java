/*
 * Carries a failed chat message and the error stanza that reported it to ChatService's main
 * handler, where run hands both to every ChatMessageListener registered on the dispatcher.
 */
package app.chat;

import com.quickblox.chat.model.QBChatMessage;

import java.util.Collections;

import org.jivesoftware.smack.packet.Message;

import app.errors.ChatErrorWrapper;
import app.listener.ChatMessageListener;

public class ErrorNotifier implements Runnable {
    public final MessageDispatcher dispatcher;
    public final QBChatMessage message;
    public final Message errorPacket;

    public ErrorNotifier(MessageDispatcher dispatcher, QBChatMessage message, Message errorPacket) {
        this.dispatcher = dispatcher;
        this.message = message;
        this.errorPacket = errorPacket;
    }

    @Override
    public void run() {
        // The dispatcher's listener set is copy-on-write, so this loop walks a snapshot, and a
        // listener added or removed inside onMessageError does not change this pass.
        for (ChatMessageListener l : Collections.unmodifiableCollection(dispatcher.listeners))
            l.onMessageError(this.message.getDialogId(), new ChatErrorWrapper(this.errorPacket.getError()), this.message, this.message.getSenderId());
    }
}
