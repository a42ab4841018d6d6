/* Stand-in for the QuickBlox SDK: the local microphone track, which carries no audio here. */
package com.quickblox.videochat.webrtc;

public class QBRTCAudioTrack {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean enabled() {
        return enabled;
    }
}
