/* Stand-in for the QuickBlox SDK: the view a video track renders into (nothing is rendered here). */
package com.quickblox.videochat.webrtc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class QBRTCSurfaceView extends SurfaceView {
    private boolean mirror;

    public QBRTCSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isMirror() {
        return mirror;
    }
}
