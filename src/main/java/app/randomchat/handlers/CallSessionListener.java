/*
 * Bluetooth audio-device state listener for the QuickBlox audio manager; the constructor takes a
 * CallActivity but keeps no reference to it.
 */
package app.randomchat.handlers;

import com.quickblox.videochat.webrtc.AppRTCAudioManager;
import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.CallActivity;

public class CallSessionListener implements AppRTCAudioManager.BluetoothAudioDeviceStateListener {

    public CallSessionListener(CallActivity callActivity) {
    }

}
