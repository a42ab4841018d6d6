/* Stand-in for Meta Audience Network: the test device list. */
package com.facebook.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new LinkedHashSet<>();

    private static boolean debugger;

    public static void turnOnSDKDebugger(android.content.Context context) {
        debugger = true;
    }

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
