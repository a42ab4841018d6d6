package app.chat;

import listeners.ReconnectListener;

/**
 * Notifies reconnection listeners of a state change
 */
public class ListenerNotifyTask implements Runnable{
    /**
     * holder whose owning notifier keeps the listeners
     */
    public final ReconnectionNotifier.ListenerHolder holder;
    /**
     * state passed to each listener
     */
    public final int state;

    public ListenerNotifyTask(ReconnectionNotifier.ListenerHolder holder, int state) {
        this.holder = holder;
        this.state = state;
    }

    @Override
    public void run() {
        // Reads the listener set when the task runs, not when it was created, so listeners added
        // in between are notified.
        for (ReconnectListener listener : holder.registry.reconnectListeners) {
            listener.onStateChanged(state);
        }
    }
}
