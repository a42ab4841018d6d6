/*
 * Posted to the main handler when GroupChatManager first sees a room, it calls onRoomReady on each
 * RoomListener registered on that manager.
 */
package app.chat;

import java.util.Collections;

import app.listener.RoomListener;

public class RoomListenerNotifier implements Runnable {
    public final GroupChatManager manager;
    public final MucRoom room;

    public RoomListenerNotifier(GroupChatManager manager, MucRoom room) {
        this.manager = manager;
        this.room = room;
    }

    @Override
    public void run() {
        for (RoomListener l : Collections.unmodifiableCollection(manager.listeners)) {
            l.onRoomReady(room);
        }
    }
}
