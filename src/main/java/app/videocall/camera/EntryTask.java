/*
 * Runnable that clears a slot of the owning ParticipantsFragment, then adds one entry's video
 * track to it.
 */
package app.videocall.camera;

import java.util.Map;

import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack;

public class EntryTask implements Runnable {

  public final ParticipantsFragment owner ;
  public final Map.Entry entry ;

  public EntryTask( ParticipantsFragment owner, Map.Entry entry ) {
    this.owner = owner ;
    this.entry = entry ;
  }

  @Override
  public void run() {
    // The raw Map.Entry is unchecked, so these casts throw ClassCastException if the key is not an
    // Integer or the value not a QBRTCVideoTrack.
    owner.clearSlot( (Integer) entry.getKey() ) ;
    owner.addParticipant( (QBRTCVideoTrack) entry.getValue(),
        (Integer) entry.getKey() ) ;
  }

}
