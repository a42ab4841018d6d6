/*
 * Notifies when a media session's media info is updated or removed, with an Integer state.
 */
package call.signaling;

import signaling.MediaSession;
import media.MediaInfo;

public interface MediaEventListener {

    void onMediaUpdate(MediaSession session, Integer state, MediaInfo mediaInfo);

    void onMediaRemoved(MediaSession session, Integer state);

}
