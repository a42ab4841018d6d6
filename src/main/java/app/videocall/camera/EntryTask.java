package app.videocall.camera;

import java.util.Map;

import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack;

public class EntryTask implements Runnable {

  public final ParticipantsFragment owner ;
  public final Map.Entry entry ;

  public EntryTask( ParticipantsFragment own, Map.Entry en ) {
    owner = own ;
    entry = en ;
  }

  @Override
  public void run() {
    ParticipantsFragment aOwner = owner ;
    QBRTCSession anS = owner.session ;
    // Empties the slot before adding the participant to the same key; the key must be an Integer
    // and the value a ParticipantInfo.
    owner.clearSlot( (Integer) entry.getKey() ) ;
    ParticipantsFragment bOwner = owner ;
    QBRTCSession bnS = owner.session ;
    owner.addParticipant( (QBRTCVideoTrack) entry.getValue(),
        (Integer) entry.getKey() ) ;
  }

}
