/*
 * Stand-in for the QuickBlox SDK: the call's audio routing. Starting it puts the device in
 * communication mode with the speaker on; stopping it restores the mode. Headset and Bluetooth
 * events never come here.
 */
package com.quickblox.videochat.webrtc;

import android.content.Context;
import android.media.AudioManager;

public class AppRTCAudioManager {
    private final AudioManager audioManager;
    private int savedMode;
    private OnWiredHeadsetStateListener wiredHeadsetStateListener;
    private BluetoothAudioDeviceStateListener bluetoothListener;
    private AudioManagerEvents events;

    private AppRTCAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    public interface OnWiredHeadsetStateListener {
        default void onWiredHeadsetStateChanged(boolean plugged, boolean hasMicrophone) {
        }
    }

    public interface BluetoothAudioDeviceStateListener {
        default void onStateChanged(boolean connected) {
        }
    }

    public interface AudioManagerEvents {
        default void onAudioDeviceChanged(String selectedAudioDevice) {
        }
    }

    public void setOnWiredHeadsetStateListener(OnWiredHeadsetStateListener listener) {
        wiredHeadsetStateListener = listener;
    }

    public void setBluetoothAudioDeviceStateListener(BluetoothAudioDeviceStateListener listener) {
        bluetoothListener = listener;
    }

    public void start(AudioManagerEvents events) {
        this.events = events;
        savedMode = audioManager.getMode();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * This stub always turns the speakerphone off, while the WebRTC AppRTCAudioManager restores
     * the speakerphone state it saved at start, as it does with the mode.
     */
    public void stop() {
        audioManager.setMode(savedMode);
        audioManager.setSpeakerphoneOn(false);
    }
}
