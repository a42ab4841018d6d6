/*
 * Carries one received chat message to ChatService's main handler, where run passes it, with its
 * dialog id and sender id, to each ChatMessageListener on the dispatcher.
 */
package app.chat;

import com.quickblox.chat.model.QBChatMessage;

import java.util.Collections;

import app.listener.ChatMessageListener;

public class MessageNotifier implements Runnable {
    public final MessageDispatcher dispatcher;
    public final String dialogId;
    public final QBChatMessage message;

    public MessageNotifier(MessageDispatcher dispatcher, String dialogId, QBChatMessage message) {
        this.dispatcher = dispatcher;
        this.dialogId = dialogId;
        this.message = message;
    }

    @Override
    public void run() {
        // The loop walks a snapshot of the copy-on-write set, so a listener added during a
        // callback is first called for the next message.
        for (ChatMessageListener l : Collections.unmodifiableCollection(dispatcher.listeners))
            l.onMessageReceived(this.dialogId, this.message, this.message.getSenderId());
    }
}
