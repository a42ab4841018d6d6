/*
 * Abstract base that a concrete chat extends to fan incoming XMPP messages and chat-state changes
 * out to its listeners, and to run outgoing sends on a thread pool. Each inner send task submits
 * itself from its constructor. On the pool thread it calls one of the ChatOperations send methods
 * and posts the outcome to ChatService.mainHandler, so callbacks run on that handler's thread
 * rather than on the worker.
 */
package app.chat;

import android.os.Bundle;

import app.util.ResultCallback;
import core.CallbackDispatcher;
import errors.ErrorInfo;
import listeners.MessageReceivedListener;
import listeners.MessageSentListener;
import listeners.TypingListener;
import tasks.ExecutorTask;
import xmpperrors.ChatErrorWrapper;

import com.quickblox.chat.model.QBChatMessage;

import java.util.Collection;
import java.util.concurrent.ThreadPoolExecutor;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.chatstates.ChatState;

public abstract class BaseChat<C extends ChatOperations> implements ChatOperations<C> {
    public abstract void addMessageListener(MessageSentListener<C> listener);

    public abstract Collection<TypingListener<C>> getTypingListeners();

    public abstract Collection<MessageSentListener<C>> getMessageListeners();

    /**
     * The ErrorInfo is built from the given text, which the send tasks take from the exception
     * message or from a fixed fallback when that message is null.
     */
    public void notifyFailure(final ResultCallback callback, final String errorMessage) {
        ChatService.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CallbackDispatcher.dispatchError(new ErrorInfo(errorMessage), callback);
            }
        });
    }

    /**
     * Builds a new QBChatMessage from the stanza for each listener. With error set, every listener
     * gets processError with the stanza's error wrapped; otherwise it gets processMessage.
     */
    public void notifyMessage(C chat, Message xmppMessage, boolean error) {
        QBChatMessage message;
        if (error) {
            for (MessageReceivedListener<C> listener : getListeners()) {
                message = new QBChatMessage(xmppMessage);
                listener.processError(chat, new ChatErrorWrapper(xmppMessage.getError()), message);
            }
        } else {
            for (MessageReceivedListener<C> listener : getListeners()) {
                message = new QBChatMessage(xmppMessage);
                listener.processMessage(chat, message);
            }
        }
    }

    /**
     * A null callback is skipped. Success carries no data, only a null result and Bundle.EMPTY.
     */
    public void notifySuccess(final ResultCallback callback) {
        ChatService.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDataReceived(null, Bundle.EMPTY);
                }
            }
        });
    }

    /**
     * Only paused and composing reach listeners; any other chat state is dropped without notice.
     */
    public void notifyTyping(C chat, ChatState chatState, Integer userId) {
        if (chatState == ChatState.paused) {
            for (TypingListener<C> listener : getTypingListeners()) {
                listener.processUserStopTyping(chat, userId);
            }
        } else if (chatState == ChatState.composing) {
            for (TypingListener<C> listener : getTypingListeners()) {
                listener.processUserIsTyping(chat, userId);
            }
        }
    }

    /**
     * Inner class, so it needs an enclosing BaseChat and calls that chat's sendIsTyping or
     * sendStopTyping.
     */
    public class TypingSendTask extends ExecutorTask {
        public final boolean typing;
        public final ResultCallback callback;

        public TypingSendTask(boolean typing, ResultCallback callback, ThreadPoolExecutor executor) {
            super(null, executor);
            this.typing = typing;
            this.callback = callback;

            // Submitted as the last constructor step, after the fields are assigned, so creating
            // the task is enough to start the send.
            executor.execute(this);
        }

        @Override
        public void performTask() {
            try {
                if (typing) {
                    sendIsTyping();
                } else {
                    sendStopTyping();
                }
                notifySuccess(callback);
            } catch (XMPPException | SmackException.NotConnectedException exc) {
                String errorMessage;
                if (exc.getMessage() != null) {
                    errorMessage = exc.getMessage();
                } else {
                    errorMessage = "Error occurred while sending typing notification";
                }
                notifyFailure(callback, errorMessage);
            }
        }
    }

    public class MessageSendTask extends ExecutorTask {
        public final QBChatMessage message;
        public final ResultCallback callback;

        public MessageSendTask(QBChatMessage message, ResultCallback callback, ThreadPoolExecutor executor) {
            super(null, executor);
            this.message = message;
            this.callback = callback;

            executor.execute(this);
        }

        @Override
        public void performTask() {
            try {
                // sendSystemMessage declares only NotConnectedException, so unlike the other two
                // tasks this one does not catch XMPPException.
                sendSystemMessage(message);
                notifySuccess(callback);
            } catch (SmackException.NotConnectedException exc) {
                String errorMessage;
                if (exc.getMessage() != null) {
                    errorMessage = exc.getMessage();
                } else {
                    errorMessage = "Error occurred while sending message";
                }
                notifyFailure(callback, errorMessage);

            }
        }
    }

    public class StatusSendTask extends ExecutorTask {
        public final boolean privateMode;
        public final QBChatMessage message;
        public final ResultCallback callback;

        public StatusSendTask(boolean privateMode, QBChatMessage message, ResultCallback callback,
                       ThreadPoolExecutor executor) {
            super(null, executor);
            this.privateMode = privateMode;
            this.message = message;
            this.callback = callback;

            executor.execute(this);
        }

        @Override
        public void performTask() {
            try {
                // privateMode selects a private send; otherwise the status goes out as a headline
                // message.
                if (privateMode) {
                    sendPrivateMessage(message);
                } else {
                    sendHeadlineMessage(message);
                }
                notifySuccess(callback);
            } catch (XMPPException | SmackException.NotConnectedException exc) {
                String errorMessage;
                if (exc.getMessage() != null) {
                    errorMessage = exc.getMessage();
                } else {
                    errorMessage = "Error occurred while sending status message";
                }
                notifyFailure(callback, errorMessage);
            }
        }
    }
}
