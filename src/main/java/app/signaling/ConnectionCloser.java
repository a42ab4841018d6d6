/*
 * Releases a call session's peer connection, then sets its state to 9 under the session lock and
 * notifies the listener that the call disconnected.
 */
package app.signaling;

import org.webrtc.MediaStream;

public class ConnectionCloser implements Runnable {
    public final CallSession session;

    public ConnectionCloser(CallSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        CallSession.LOGGER.log(session.tag, "Closing peer connection start.");

        if (session.peerConnection != null) {
            MediaStream stream = session.mediaStream;
            if (stream != null) {
                session.peerConnection.removeStream(stream);
            }
            session.peerConnection.dispose();
            // Clearing the field lets a repeated run skip disposal, so only the state change and
            // callback happen again.
            session.peerConnection = null;
        }

        synchronized (session) {
            session.state = 9;
        }

        session.listener.onCallDisconnected(session);
    }
}
