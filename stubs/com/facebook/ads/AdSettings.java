/* Stand-in for Meta Audience Network: the test device list. */
package com.facebook.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new LinkedHashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
