/* Stand-in for the QuickBlox SDK: push subscriptions of this device. */
package com.quickblox.messages.services;

import android.content.Context;

public class SubscribeService {
    private static boolean subscribed = true;

    public static void unSubscribeFromPushes(Context context) {
        subscribed = false;
    }

    public static boolean isSubscribed() {
        return subscribed;
    }
}
