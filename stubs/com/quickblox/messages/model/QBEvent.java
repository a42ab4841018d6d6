/* Stand-in for the QuickBlox SDK: a push notification to some users. */
package com.quickblox.messages.model;

import com.quickblox.core.helper.StringifyArrayList;

/**
 * The SDK's QBEvent also has a notification type, absent here.
 */
public class QBEvent {
    private StringifyArrayList<Integer> userIds = new StringifyArrayList<>();
    private String message;

    public StringifyArrayList<Integer> getUserIds() {
        return userIds;
    }

    public void setUserIds(StringifyArrayList<Integer> userIds) {
        this.userIds = userIds;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
