/* Stand-in for the QuickBlox SDK: a video track; it carries no frames, it only knows its views. */
package com.quickblox.videochat.webrtc.view;

import java.util.LinkedHashSet;
import java.util.Set;

public class QBRTCVideoTrack {
    private final Set<QBRTCSurfaceView> renderers = new LinkedHashSet<>();
    private boolean enabled = true;

    public void addRenderer(QBRTCSurfaceView renderer) {
        renderers.add(renderer);
    }

    public void removeRenderer(QBRTCSurfaceView renderer) {
        renderers.remove(renderer);
    }

    public boolean hasRenderer(QBRTCSurfaceView renderer) {
        return renderers.contains(renderer);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean enabled() {
        return enabled;
    }
}
