package app.signaling;

import org.webrtc.AudioTrack;

// Holds a WebRTC audio track and lets callers switch it on or off
public class AudioTrackWrapper
{
    public AudioTrack track;

    public AudioTrackWrapper(AudioTrack track)
    {
        this.track = track;
    }

    /**
     * The track must be non-null, or this throws NullPointerException.
     */
    public void setTrackEnabled(boolean enabled)
    {
        track.setEnabled(enabled);
    }
}
