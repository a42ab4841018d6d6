/*
 * Handles the result of a WebRTC camera switch for the owning ParticipantsFragment: on success it
 * records the camera facing, swaps the switch button icon, re-applies video to the secondary or
 * primary view (chosen by useSecondary), then enables local video; on error it only re-enables the
 * switch button.
 */
package app.videocall.camera;

import android.util.Log;

import com.drarelia.livevideocall.randomchat.R;

import org.webrtc.CameraVideoCapturer;

public class CameraSwitchListener
        implements CameraVideoCapturer.CameraSwitchHandler {

  public final ParticipantsFragment owner ;

  public CameraSwitchListener( ParticipantsFragment own ) {
    owner = own ;
  }

  @Override
  public void onCameraSwitchDone(boolean y) {
    Log.d(owner.tag, "camera switched, bool = " + y);
    ParticipantsFragment anO = owner;
    // The flag is stored before applyVideo reads bnO.frontCamera below, so the view gets the new
    // facing.
    anO.frontCamera = y;
    if (y) {
      Log.d(owner.tag, "CameraFront now!");

      anO.switchButton.setImageResource(R.drawable.babe_ic_camera_front_white_24dp);

    } else {
      Log.d(owner.tag, "CameraRear now!");

      anO.switchButton.setImageResource(R.drawable.babe_ic_camera_rear_white_24dp);
    }
    ParticipantsFragment bnO = owner ;
    Log.d(bnO.tag, "Camera was switched!");

    if (bnO.useSecondary) {
      bnO.applyVideo(bnO.secondaryThing, bnO.frontCamera);
    } else {
      bnO.applyVideo(bnO.primaryThing, bnO.frontCamera);
    }
    bnO.setLocalVideo(true);

  }

  @Override
  public void onCameraSwitchError(String s) {
    Log.d(owner.tag, "camera switch error " + s);
    // enable switch again
    owner.cameraSwitchButton.setEnabled(true);
  }
}
