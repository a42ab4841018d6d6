/*
 * Tears down chat state when a destroy request finishes, and does so the same way whether it ends
 * in onComplete or onDataReceived. It clears the cached items and detaches listeners. It then
 * shuts down and drops the shared reconnection manager if one exists, and finally resets the
 * service state.
 */
package app.chat;

import android.os.Bundle;

import app.util.ResultCallback;
import errors.ErrorInfo;
import logging.Logger;

public class DestroyCallback implements ResultCallback<Void> {
    public final ChatService chat;

    public DestroyCallback(ChatService chat) {
        this.chat = chat;
    }

    @Override
    public void onComplete(ErrorInfo errorInfo) {
        chat.cachedItems.clear();
        ChatService.detachListeners(chat);
        // Read into a local first so the null check and the shutdown act on the same instance even
        // if the static field changes in between.
        ReconnectionManager reconnectionManager = ChatService.reconnectionManager;
        if (reconnectionManager != null) {
            Logger.debug("QBReconnectionManager destroy");
            reconnectionManager.executor.shutdown();
            ChatService.reconnectionManager = null;
        }
        chat.resetState();
    }

    @Override
    public void onDataReceived(Void resp, Bundle args) {
        chat.cachedItems.clear();
        ChatService.detachListeners(chat);
        ReconnectionManager reconnectionManager = ChatService.reconnectionManager;
        if (reconnectionManager != null) {
            Logger.debug("QBReconnectionManager destroy");
            reconnectionManager.executor.shutdown();
            ChatService.reconnectionManager = null;
        }
        chat.resetState();
    }
}
