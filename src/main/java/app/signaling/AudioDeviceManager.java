/*
 * Picks the audio output for a call among speakerphone, earpiece, wired headset and Bluetooth, and
 * applies it through Android's AudioManager. updateAudioDeviceState is the hub, and both
 * setDefaultAudioDevice2 and the wired headset receiver lead into it. It rebuilds the set of
 * available devices, drops user choices that went away, starts or stops Bluetooth SCO through the
 * shared BluetoothScoController, then hands the user's pick or the default to setAudioDevice. The
 * constructor, setDefaultAudioDevice2, stop and updateAudioDeviceState assert they run on the main
 * thread, and the fields are shared without locks.
 */
package app.signaling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;

import app.randomchat.handlers.CallContextHolder;
import app.randomchat.handlers.CallContextListener;
import callbacks.IndexedCallback;
import debug.DebugLog;
import logging.Logger;
import states.AudioManagerStates;
import states.BluetoothStates;

import java.util.HashSet;
import java.util.Set;

import org.webrtc.ThreadUtils;

public class AudioDeviceManager
{
    /**
     * Empty marker type; where it is used, callback is cast to CallContextHolder to reach
     * activity.audioDeviceConnected, so any other implementation fails with ClassCastException
     * once Bluetooth appears or fails to start.
     */
    public interface AudioManagerCallback {}

    // Debugging
    public static final Logger log;

    static
    {
        // Reading the shared logger first makes sure its holder is initialised
        Logger shared = SharedLog.logger;
        log = Logger.forTag("f");
    }

    // Notified when the wired headset is plugged or unplugged
    public DeviceChangeListener listener;

    /**
     * Cleared to null by stop after its own thread check, so anything reading it afterwards must
     * handle null.
     */
    public BluetoothHeadsetManager bluetooth;

    // Bluetooth stuff
    public final BluetoothScoController bluetoothController;

    // Audio manager details
    public final Context appContext;
    /**
     * Obtained from the context passed to the constructor; setSpeakerphoneOn and stop change
     * speaker, mute, mode and focus through it.
     */
    public AudioManager audioManager;

    // Monitoring audio devices state
    public BroadcastReceiver wiredHeadsetReceiver;
    /**
     * Set by WiredHeadsetReceiver from the broadcast's state extra; read by updateAudioDeviceState
     * to offer WIRED_HEADSET and by setAudioDevice to record an EARPIECE choice as WIRED_HEADSET.
     */
    public boolean wiredHeadsetPlugged;

    // When false, headset events do not update the selected device
    public boolean active = true;

    // Select Bluetooth automatically when it becomes available
    public boolean autoSelect = true;

    // Debug status
    public boolean debug = false;

    // States of audio device and audio altering
    public enum AudioDevice
    {
        // Speaker phone is used
        SPEAKER_PHONE,
        // Wired headset is used
        WIRED_HEADSET,
        // Earpiece is used. Plays through wired headset instead if possible
        EARPIECE,
        // Bluetooth headset is used
        BLUETOOTH,
        // No device selected
        NONE
    }
    /**
     * Device last applied by setAudioDevice. It starts null and the target device is never null,
     * so the first updateAudioDeviceState call always goes through setAudioDevice.
     */
    public AudioDevice selectedDevice;
    /**
     * NONE means no explicit choice, in which case defaultDevice is used; updateAudioDeviceState
     * resets it to NONE when a chosen Bluetooth or wired device goes away.
     */
    public AudioDevice userSelectedDevice;

    // Default audio device
    public AudioDevice defaultDevice = AudioDevice.SPEAKER_PHONE;

    // Available audio devices
    public Set<AudioDevice> availableDevices;

    // State of the audioManager
    public int state;

    // Callback with audio device change
    public AudioManagerCallback callback;

    public int previousAudioMode = -2;

    public void setCallback(AudioManagerCallback callback)
    {
        this.callback = callback;
    }

    public void setDebug(boolean state)
    {
        debug = state;
    }

    public void setDeviceChangeListener(DeviceChangeListener listener)
    {
        this.listener = listener;
    }

    /**
     * Accepts SPEAKER_PHONE, and accepts EARPIECE only on hardware with telephony; EARPIECE
     * without telephony becomes SPEAKER_PHONE, and any other value is logged and keeps the old
     * default. The state is re-evaluated either way, so with userSelectedDevice at NONE a new
     * default is routed in the same call.
     */
    public void setDefaultAudioDevice2(AudioDevice defaultDevice)
    {
        ThreadUtils.checkIsOnMainThread();
        switch(defaultDevice )
        {
            case SPEAKER_PHONE:
                this.defaultDevice = defaultDevice;
                break;
            case EARPIECE:
                if ( appContext.getPackageManager().hasSystemFeature("android.hardware.telephony") )
                    this.defaultDevice = defaultDevice;
                else
                    this.defaultDevice = AudioDevice.SPEAKER_PHONE;
                break;
            default:
                log.warn("b","Invalid default audio device selection");
                break;
        }
        log.debug("b","setDefaultAudioDevice(device=" + this.defaultDevice + ")");
        updateAudioDeviceState();
    }

    /**
     * Must run on the main thread. Leaves state at 1, selectedDevice null, userSelectedDevice NONE
     * and availableDevices empty; nothing is routed until updateAudioDeviceState runs.
     */
    public AudioDeviceManager(Context context)
    {
        ThreadUtils.checkIsOnMainThread();
        availableDevices = new HashSet<>();
        appContext = context.getApplicationContext();
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        BluetoothScoController.log.debug("c","create" + ThreadInfo.describe());
        bluetoothController = new BluetoothScoController(context,this);
        wiredHeadsetReceiver = new WiredHeadsetReceiver();
        state = 1;
        selectedDevice = null;
        userSelectedDevice = AudioDevice.NONE;
        autoSelect = true;

        bluetooth = new BluetoothHeadsetManager(context,new IndexedCallback(this,4));
        log.debug("b","defaultAudioDevice: " + defaultDevice);
        DebugLog.log(new StringBuilder().append("Android SDK: ").append(Build.VERSION.SDK_INT).append(", Release: ")
                .append(Build.VERSION.RELEASE).append(", Brand: ").append(Build.BRAND).append(", Device: ")
                .append(Build.DEVICE).append(", Id: ").append(Build.ID).append(", Hardware: ").append(Build.HARDWARE)
                .append(", Manufacturer: ").append(Build.MANUFACTURER).append(", Model: ").append(Build.MODEL)
                .append(", Product: "),Build.PRODUCT,"b");
    }

    public static AudioDeviceManager create(Context context)
    {
        return new AudioDeviceManager(context);
    }

    @Deprecated
    public interface LegacyCallback {}
    /**
     * The callback argument is ignored, so the result is the same as create.
     */
    @Deprecated
    public static AudioDeviceManager createLegacy(Context context, LegacyCallback callback)
    {
        return new AudioDeviceManager(context);
    }

    public interface DeviceChangeListener {}

    // Listener for wired headset plug events
    public class WiredHeadsetReceiver extends BroadcastReceiver
    {
        /**
         * Missing extras default to 0, so a broadcast without a state counts as unplugged.
         * listener is cast to CallContextListener to mirror the plug state into its activity.
         * While active, plugging in makes WIRED_HEADSET the user choice, and unplugging leaves the
         * choice for updateAudioDeviceState to reset to NONE. While inactive, only the flag and
         * the listener change.
         */
        @Override
        public void onReceive(Context context, Intent intent)
        {
            int state = intent.getIntExtra("state",0);
            int microphone = intent.getIntExtra("microphone",0);
            String name = intent.getStringExtra("name");
            StringBuilder sb = new StringBuilder();
            sb.append("WiredHeadsetReceiver.onReceive").append(ThreadInfo.describe()).append(": ").append("a=").append(intent.getAction()).append(", ").append("s=").append(state == 0 ? "unplugged" : "plugged").append(", ").append("m=").append(microphone == 1 ? "mic" : "no mic").append(", ").append("n=").append(name).append(", ").append("sb=").append(isInitialStickyBroadcast());
            log.debug("b",sb.toString());
            wiredHeadsetPlugged = state == 1;
            boolean plugged = state == 1;
            if ( listener != null )
                ((CallContextListener) listener).activity.audioDeviceConnected = plugged;
            if ( active ) {
                if ( wiredHeadsetPlugged )
                    userSelectedDevice = AudioDevice.WIRED_HEADSET;
                updateAudioDeviceState();
            }
        }
    }

    // Must be called by request
    public void stop()
    {
        log.debug("b","stop");
        ThreadUtils.checkIsOnMainThread();
        // A stop proceeds only from state 3; in any other state it just logs a warning. state
        // drops to 1 before teardown starts.
        if ( state != 3 )
            log.warn("b","Trying to stop AudioManager in incorrect state: " + AudioManagerStates.name(state));
        else
        {
            this.state = 1;
            // Undo registration of broadcast receiver
            BroadcastReceiver receiver = this.wiredHeadsetReceiver;
            this.appContext.unregisterReceiver(receiver);
            ThreadUtils.checkIsOnMainThread();
            BluetoothScoController.log.debug("c","stop: BT state=" + BluetoothStates.name(bluetoothController.state));

            // Speaker and mic mute are reset before the saved mode is restored and focus is
            // abandoned.
            this.setSpeakerphoneOn(false);
            if ( audioManager.isMicrophoneMute() )
                audioManager.setMicrophoneMute(false);
            // Restore previously selected audio mode
            audioManager.setMode(previousAudioMode);
            // Abandon audio focus
            this.audioManager.abandonAudioFocus(null);
            log.debug("b","Abandoned audio focus for VOICE_CALL streams");

            BluetoothHeadsetManager bluetooth = this.bluetooth;
            if ( bluetooth != null )
            {
                // The headset manager's own thread check runs before the field is cleared.
                bluetooth.threadChecker.checkIsOnValidThread();
                BluetoothHeadsetManager.log.debug(BluetoothHeadsetManager.TAG,"stop" + ThreadInfo.describe());
                this.bluetooth = null;
            }

            log.debug("b","AudioManager stopped");
        }
    }

    /**
     * Skips the system call when the speakerphone already has the wanted state.
     */
    public final void setSpeakerphoneOn(boolean on)
    {
        boolean speakerOn = this.audioManager.isSpeakerphoneOn();
        if ( speakerOn == on )
            return;
        this.audioManager.setSpeakerphoneOn(on);
    }

    /**
     * Only warns when device is not in availableDevices, leaving selectedDevice unchanged, so the
     * set must be current before this is called. Speakerphone goes on for SPEAKER_PHONE and off
     * for EARPIECE, BLUETOOTH and WIRED_HEADSET. Example: EARPIECE with wiredHeadsetPlugged true
     * stores WIRED_HEADSET in selectedDevice.
     */
    public final void setAudioDevice(AudioDevice device)
    {
        log.debug("b","setAudioDeviceInternal(device=" + device + ")");
        if ( availableDevices.contains(device) )
        {
            switch(device)
            {
                case SPEAKER_PHONE:
                    setSpeakerphoneOn(true);
                    break;
                case EARPIECE:
                    setSpeakerphoneOn(false);
                    break;
                case BLUETOOTH:
                case WIRED_HEADSET:
                    setSpeakerphoneOn(false);
                    break;
                default:
                    log.warn("b","Invalid audio device selection");
                    break;
            }
            if ( AudioDevice.EARPIECE == device && wiredHeadsetPlugged )
                selectedDevice = AudioDevice.WIRED_HEADSET;
            else selectedDevice = device;
        }
        else
            log.warn("b","Invalid audio device selection");
    }

    // Called each time the available audio devices change
    public void updateAudioDeviceState()
    {
        // Must run on the main thread. The steps run in order: refresh the SCO controller in
        // states 3, 4 and 5, rebuild the device set, clear stale user choices, start or stop SCO,
        // then route the user choice or the default. devicesChanged forces setAudioDevice even
        // when the target device is the same, so the speakerphone setting is reapplied whenever
        // the set changes.
        AudioDevice device;
        ThreadUtils.checkIsOnMainThread();
        StringBuilder status = new StringBuilder("--- updateAudioDeviceState: wired headset=").append(this.wiredHeadsetPlugged).append(", BT state=");
        ThreadUtils.checkIsOnMainThread();
        log.debug("b",status.append(BluetoothStates.name(this.bluetoothController.state)).toString());
        log.debug("b","Device status: available=" + this.availableDevices + ", selected=" + this.selectedDevice + ", user selected=" + this.userSelectedDevice);

        // Refresh the Bluetooth device state for Bluetooth states 4, 3 and 5
        ThreadUtils.checkIsOnMainThread();
        int bluetoothState = this.bluetoothController.state;
        if ( bluetoothState == 4 || bluetoothState == 3 || bluetoothState == 5 )
            this.bluetoothController.updateDeviceState();

        Set<AudioDevice> newDevices = new HashSet<>();
        ThreadUtils.checkIsOnMainThread();
        // Read again because updateDeviceState above may have moved the controller to another
        // state.
        bluetoothState = this.bluetoothController.state;
        if ( bluetoothState == 7 || bluetoothState == 6 || bluetoothState == 4 )
        {
            newDevices.add(AudioDevice.BLUETOOTH);
            // Treat BT as preferred device if it just became available
            if ( !this.availableDevices.isEmpty() && !this.availableDevices.contains(AudioDevice.BLUETOOTH) )
            {
                if ( autoSelect )
                    this.userSelectedDevice = AudioDevice.BLUETOOTH;
                if ( this.callback != null )
                    ((CallContextHolder) this.callback).activity.audioDeviceConnected = true;
            }
        }
        // Add if ready wired headset
        if ( this.wiredHeadsetPlugged )
            newDevices.add(AudioDevice.WIRED_HEADSET);
        // Add loudspeaker device
        newDevices.add(AudioDevice.SPEAKER_PHONE);
        // Add earpiece
        if ( this.appContext.getPackageManager().hasSystemFeature("android.hardware.telephony") )
            newDevices.add(AudioDevice.EARPIECE);
        // Compared before the new set replaces the old one; HashSet equality ignores order.
        boolean devicesChanged = !this.availableDevices.equals(newDevices);
        this.availableDevices = newDevices;

        // Drop a user choice that is no longer available
        if ( bluetoothState == 3 && this.userSelectedDevice == AudioDevice.BLUETOOTH )
            this.userSelectedDevice = AudioDevice.NONE;
        if ( !this.wiredHeadsetPlugged && this.userSelectedDevice == AudioDevice.WIRED_HEADSET )
            this.userSelectedDevice = AudioDevice.NONE;

        // Need to start Bluetooth if it is available and user either selected it explicitly or user did not select any output device
        boolean needBluetoothAudioStart = bluetoothState == 4 &&
                (this.userSelectedDevice == AudioDevice.NONE ||
                 this.userSelectedDevice == AudioDevice.BLUETOOTH);
        boolean needBluetoothAudioStop =
                (bluetoothState == 7 || bluetoothState == 6) &&
                this.userSelectedDevice != AudioDevice.NONE &&
                this.userSelectedDevice != AudioDevice.BLUETOOTH;
        if ( bluetoothState == 4 || bluetoothState == 6 || bluetoothState == 7 )
        {
            StringBuilder needStatus = new StringBuilder();
            needStatus.append("Need BT audio: start=").append(needBluetoothAudioStart).append(", ").append("stop=").append(needBluetoothAudioStop).append(", ").append("BT state=").append(BluetoothStates.name(bluetoothState));
            log.debug("b",needStatus.toString());
        }
        if ( needBluetoothAudioStop )
        {
            this.bluetoothController.stopScoAudio();
            this.bluetoothController.updateDeviceState();
        }
        if ( needBluetoothAudioStart && !needBluetoothAudioStop )
        {
            // Start SCO audio, giving up after two attempts
            BluetoothScoController controller = this.bluetoothController;
            ThreadUtils.checkIsOnMainThread();
            Logger scoLog = BluetoothScoController.log;
            scoLog.debug("c","startSco: BT state=" + BluetoothStates.name(controller.state) + ", attempts: " + controller.scoAttempts + ", SCO is on: " + controller.isScoOn());
            boolean started;
            if ( controller.scoAttempts >= 2 )
            {
                scoLog.warn("c","BT SCO connection fails - no more attempts");
                started = false;
            }
            else if ( controller.state == 4 )
            {
                scoLog.debug("c","Starting Bluetooth SCO and waits for ACTION_AUDIO_STATE_CHANGED...");
                // Moves to state 6 before asking the system to start SCO, counts the attempt and
                // arms a 4000 ms timeout on the controller's handler; the outcome is not known
                // when this returns.
                controller.state = 6;
                controller.audioManager.startBluetoothSco();
                controller.audioManager.setBluetoothScoOn(true);
                controller.scoAttempts++;
                ThreadUtils.checkIsOnMainThread();
                scoLog.debug("c","startTimer");
                controller.handler.postDelayed(controller.timeoutRunnable,4000L);
                scoLog.debug("c","startScoAudio done: BT state=" + BluetoothStates.name(controller.state) + ", SCO is on: " + controller.isScoOn());
                started = true;
            }
            else
            {
                scoLog.warn("c","BT SCO connection fails - no headset available");
                started = false;
            }
            if ( !started )
            {
                // On failure Bluetooth leaves the set just built, and the callback's activity is
                // told no device is connected. devicesChanged is forced so routing is reapplied
                // below, and a BLUETOOTH user choice is then rejected by setAudioDevice because
                // the set no longer holds it.
                this.availableDevices.remove(AudioDevice.BLUETOOTH);
                if ( this.callback != null )
                    ((CallContextHolder) this.callback).activity.audioDeviceConnected = false;
                devicesChanged = true;
            }
        }

        // Example: userSelectedDevice NONE, defaultDevice SPEAKER_PHONE and selectedDevice
        // EARPIECE give SPEAKER_PHONE here, which differs, so setAudioDevice turns the speaker on.
        device = this.userSelectedDevice;
        if ( device == AudioDevice.NONE )
            device = this.defaultDevice;
        if ( device != this.selectedDevice || devicesChanged )
        {
            setAudioDevice(device);
            log.debug("b","New device status: available=" + this.availableDevices + ", selected=" + this.selectedDevice);
        }
        log.debug("b","--- updateAudioDeviceState done");
    }
}
