/* Stand-in for the QuickBlox SDK's push API: events are kept in memory, in the order they were sent. */
package com.quickblox.messages;

import com.quickblox.core.server.Performer;
import com.quickblox.messages.model.QBEvent;

import java.util.ArrayList;
import java.util.List;

public class QBPushNotifications {
    private static final List<QBEvent> sent = new ArrayList<>();

    public static Performer<QBEvent> createEvent(QBEvent event) {
        return new Performer<QBEvent>() {
            @Override
            public QBEvent perform() {
                synchronized (sent) {
                    sent.add(event);
                }
                return event;
            }
        };
    }

    public static List<QBEvent> getSentEvents() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }
}
