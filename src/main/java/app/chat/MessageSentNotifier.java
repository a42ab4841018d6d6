package app.chat;

import com.quickblox.chat.model.QBChatMessage;

import listeners.MessageSentListener;

import java.util.Collection;

/**
 * Class for running notifying message has been send
 */
public class MessageSentNotifier implements Runnable {
    /**
     * store chat message
     */
    public final QBChatMessage message;
    /**
     * listeners to notify
     */
    public final Collection<MessageSentListener> listeners;
    /**
     * chat the message was sent from
     */
    public final BaseChat chat;

    public MessageSentNotifier(ChatDelivery owner, Collection<MessageSentListener> listeners,
                        BaseChat chat, QBChatMessage message) {
        this.listeners = listeners;
        this.chat = chat;
        this.message = message;
    }

    @Override
    public void run() {
        // Listeners run in order on the thread running this task; an exception from one stops the
        // rest.
        for (MessageSentListener listener : listeners) {
            listener.processMessageSent(chat, message);
        }
    }
}
