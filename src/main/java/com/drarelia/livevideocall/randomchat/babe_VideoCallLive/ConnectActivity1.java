/*
 * Lets the user start a video call: a button tap resolves a room-server address, POSTs the
 * device's Android ID to it with Volley, and reads a RoomId from the JSON reply. The room id,
 * prefixed with "Videocall_", is passed to connectToRoom. That method gathers the call settings
 * from the default SharedPreferences, or from this activity's launching intent when asked, and
 * packs them as extras into an intent for CallActivity. The static helpers read the static
 * sharedPreferences and activeActivity fields, so onCreate must have run before any of them is
 * called. A request or parse failure dismisses the progress dialog and opens babe_CameraActivity
 * instead.
 */
package com.drarelia.livevideocall.randomchat.babe_VideoCallLive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_FakeCall.Receiver.JsonData;
import com.drarelia.livevideocall.randomchat.babe_activity.babe_CameraActivity;
import com.drarelia.livevideocall.randomchat.babe_library.RippleBackground;

import org.json.JSONObject;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;
import app.ads.AdsPrefs;
import ads.AdCounter;
import ads.AdManager;
import ads.NativeAdHelper;
import startup.StartupHelper;

/**
 * Fetches a room from the room server and starts the video call.
 */
public class ConnectActivity1 extends Activity {

    /**
     * Default preferences of the app, set in onCreate; every static setting reader below depends
     * on it being assigned first.
     */
    public static SharedPreferences sharedPreferences;

    /**
     * Preference key strings resolved once in onCreate, so the static connectToRoom can look up
     * resolution, fps and bitrate entries without a Context of its own.
     */
    public static String resolutionPrefKey;
    public static String fpsPrefKey;
    public static String maxVideoBitratePrefKey;
    public static String maxVideoBitrateValuePrefKey;
    public static String startAudioBitratePrefKey;
    public static String startAudioBitrateValuePrefKey;

    /**
     * Key of the preference that connectToRoom reads to build the call URI; it is separate from
     * the address used to fetch the room id.
     */
    public static String roomServerUrlPrefKey;

    /**
     * The activity the static helpers use for getString, getIntent, dialogs and starting
     * CallActivity; it is reassigned on every onCreate, so it points at the most recently created
     * instance.
     */
    public static Activity activeActivity;
    /**
     * Filled from the "RoomId" field of the server reply before the call is launched.
     */
    public String roomId;


    /**
     * Created by showProgress and dismissed by both request callbacks, so showProgress has to run
     * before requestRoom gets a reply.
     */
    public ProgressDialog progressDialog;
    /**
     * The Volley room request and the queue it is sent on; requestRoom replaces both on every tap.
     */
    public JsonObjectRequest roomRequest;
    public RequestQueue requestQueue;
    /**
     * Holds the reply's "Success" field as text; it is read together with RoomId, so a reply
     * lacking either key takes the failure path.
     */
    public String success;
    public AdsPrefs configHelper;

    public TextView makeCallButton;

    public ImageView centerImage;

    public TextView connectTextView;


    /**
     * Tap handler for the call button: it switches the screen to its connecting look, shows the
     * progress dialog, and only then starts the request, so the callbacks always find a dialog to
     * dismiss.
     */
    public final View.OnClickListener makeCallClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            makeCallButton.setText("Disconnect");
            centerImage.setImageResource(R.drawable.diss_call);
            connectTextView.setVisibility(View.VISIBLE);
            showProgressDialog(ConnectActivity1.this,ConnectActivity1.this);

            // Runs StartupHelper's setup against this activity before the network request is sent.
            StartupHelper.init(ConnectActivity1.this);
            JsonData data = new JsonData();
            String roomUrl =null;
            try {
                // The room-server address comes from JsonData.decryptHex applied to the fixed hex
                // constant; the bytes are turned into a String with the platform's default
                // charset.
                roomUrl = new String(data.decryptHex("28299F5CC94AA3740F79CF1E9E15B03655BC6F5D245F14813B5D5AC0CC2F4D3B2D76A3D6227181E17D73B514305D55CF81BBDC8DF54C86F91A6D68CCABB4E08C"));
            } catch (Exception e) {
                // If decoding throws for any reason, the address falls back to a JVM system
                // property instead.
                e.printStackTrace();
                // No key to decode with: the address comes from its setting (README).
                roomUrl = System.getProperty("randomchat.server.room");
            }
            // Surrounding whitespace is trimmed before the address is used as the base of the
            // request URL.
            fetchRoom(ConnectActivity1.this, roomUrl.trim());
        }
    };

    /**
     * Static entry points that only forward to the matching instance or static method; they add no
     * logic of their own.
     */
    public static void showProgressDialog(ConnectActivity1 activity, Context context) {

        activity.showProgress(context);
    }

    public static void fetchRoom(ConnectActivity1 activity, String roomUrl) {
        activity.requestRoom(roomUrl);
    }

    /**
     * Forwards unchanged to connectToRoom; requestRoom calls it with commandLineRun, loopback and
     * useValuesFromIntent all false and a run time of 0.
     */
    public static void launchCall(String roomId, boolean commandLineRun, boolean loopback,
                                  boolean useValuesFromIntent, int runTimeMs) {

        connectToRoom(roomId, commandLineRun, loopback, useValuesFromIntent, runTimeMs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores this activity in the shared babe_Class singleton's currentActivity field.
        babe_Class.getInstance().currentActivity = this;

        // Get setting keys.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);


        // Each key name comes from string resources, so the setting readers and the preference
        // screen agree on the same names.
        resolutionPrefKey = getString(R.string.pref_resolution_key);
        fpsPrefKey = getString(R.string.pref_fps_key);
        maxVideoBitratePrefKey = getString(R.string.pref_maxvideobitrate_key);
        maxVideoBitrateValuePrefKey = getString(R.string.pref_maxvideobitratevalue_key);
        startAudioBitratePrefKey = getString(R.string.pref_startaudiobitrate_key);
        startAudioBitrateValuePrefKey = getString(R.string.pref_startaudiobitratevalue_key);
        roomServerUrlPrefKey = getString(R.string.pref_room_server_url_key);



        setContentView(R.layout.activity_main2);


        activeActivity = this;
        configHelper = new AdsPrefs(this);


        makeCallButton = findViewById(R.id.imgBtnMakeCall);
        // The click listener is attached before the ad code runs, so the button works whatever the
        // ad flag holds.
        makeCallButton.setOnClickListener(makeCallClickListener);
        // Ads are only shown when the stored flag is "1".
        if (configHelper.getAdd_Status().equals("1")) {
            // Loads a native ad into its container, then sets up AdManager and preloads an
            // interstitial for AdCounter.
            NativeAdHelper.loadNativeAd(this, (FrameLayout) findViewById(R.id.nativeAdContainer), null);

            AdManager.initialize(this, "false");
            AdCounter.loadInterstitialAd(this);
        }
        RippleBackground rippleBackground = findViewById(R.id.content1);
        // Starts the animated ripple behind the call button as soon as the screen is shown.
        rippleBackground.startRippleAnimation();


        centerImage = findViewById(R.id.centerImage);
        connectTextView = findViewById(R.id.txtConnect);

    }

    /**
     * Get a value from the shared preference or from the intent, if it does not
     * exist the default is used.
     */
    public static boolean getBooleanSetting(
            int keyId, String intentName, int defaultId, boolean useFromIntent) {
        // The default comes from a string resource; Boolean.valueOf gives true only for "true" in
        // any letter case, and false for anything else.
        boolean defaultValue = Boolean.valueOf(activeActivity.getString(defaultId));
        if (useFromIntent) {
            // getBooleanExtra returns the resource default when the launching intent has no extra
            // under that name.
            return activeActivity.getIntent().getBooleanExtra(intentName, defaultValue);
        } else {
            String key = activeActivity.getString(keyId);
            return sharedPreferences.getBoolean(key, defaultValue);
        }
    }

    /**
     * Get a value from the shared preference or from the intent, if it does not
     * exist the default is used.
     */
    public static int getIntSetting(int keyId, String intentName, int defaultId, boolean useFromIntent) {
        // Both sources fall back to the same resource value, parsed once here; a default string
        // that is not a number throws before either source is read.
        String defaultString = activeActivity.getString(defaultId);
        int defaultValue = Integer.parseInt(defaultString);
        if (useFromIntent) {
            return activeActivity.getIntent().getIntExtra(intentName, defaultValue);
        } else {
            String key = activeActivity.getString(keyId);
            // Integer settings are stored as strings (list or text preferences), so the stored
            // value is parsed here, and a non-numeric value such as "abc" falls back to the
            // default.
            String value = sharedPreferences.getString(key, defaultString);
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    /**
     * Get a value from the shared preference or from the intent, if it does not
     * exist the default is used.
     */
    public static String getStringSetting(int keyId, String intentName, int defaultId, boolean useFromIntent) {
        // With intent values, a missing extra (null) falls back to the resource default; the
        // preference path uses the same default when the key is unset.
        String defaultValue = activeActivity.getString(defaultId);
        if (useFromIntent) {
            String value = activeActivity.getIntent().getStringExtra(intentName);
            if (value != null) {
                return value;
            }
            return defaultValue;
        } else {
            String key = activeActivity.getString(keyId);
            return sharedPreferences.getString(key, defaultValue);
        }
    }

    /**
     * Connect to the given room. The room server URL always comes from preferences.
     */
    public static void connectToRoom(String roomId, boolean commandLineRun, boolean loopback,
                                      boolean useValuesFromIntent, int runTimeMs) {
        // The call URI is built from this preference, or from the resource default when the key is
        // unset.
        String roomUrl = sharedPreferences.getString(roomServerUrlPrefKey,
                activeActivity.getString(R.string.pref_room_server_url_default));

        // Video call enabled flag.
        boolean videoCallEnabled = getBooleanSetting(
                R.string.pref_videocall_key, "org.appspot.apprtc.VIDEO_CALL", R.string.pref_videocall_default,
                useValuesFromIntent);

        // Use screencapture option.
        boolean useScreencapture = getBooleanSetting(
                R.string.pref_screencapture_key, "org.appspot.apprtc.SCREENCAPTURE",
                R.string.pref_screencapture_default, useValuesFromIntent);

        // Use Camera2 option.
        boolean useCamera2 = getBooleanSetting(R.string.pref_camera2_key, "org.appspot.apprtc.CAMERA2",
                R.string.pref_camera2_default, useValuesFromIntent);

        // Get video resolution from settings.
        int videoWidth = 0;
        // Zero in both dimensions means "not given", which sends the lookup on to the stored
        // resolution preference.
        int videoHeight = 0;
        if (useValuesFromIntent) {
            videoWidth = activeActivity.getIntent().getIntExtra("org.appspot.apprtc.VIDEO_WIDTH", 0);
            videoHeight = activeActivity.getIntent().getIntExtra("org.appspot.apprtc.VIDEO_HEIGHT", 0);
        }
        if (videoWidth == 0 && videoHeight == 0) {
            String resolution = sharedPreferences.getString(resolutionPrefKey,
                    activeActivity.getString(R.string.pref_resolution_default));
            // The pattern splits on runs of spaces and the letter x, so "1280 x 720" gives
            // ["1280", "720"], which parses to width 1280 and height 720.
            String[] dimensions = resolution.split("[ x]+");
            // Anything that does not split into exactly two parts leaves both dimensions at 0, as
            // does a part that is not a number.
            if (dimensions.length == 2) {
                try {
                    videoWidth = Integer.parseInt(dimensions[0]);
                    videoHeight = Integer.parseInt(dimensions[1]);
                } catch (NumberFormatException e) {
                    videoWidth = 0;
                    videoHeight = 0;
                }
            }
        }

        // Get camera fps from settings.
        int cameraFps = 0;
        // Same fallback as the resolution: a zero fps from the intent leads to the stored
        // preference.
        if (useValuesFromIntent) {
            cameraFps = activeActivity.getIntent().getIntExtra("org.appspot.apprtc.VIDEO_FPS", 0);
        }
        if (cameraFps == 0) {
            String fps = sharedPreferences.getString(fpsPrefKey,
                    activeActivity.getString(R.string.pref_fps_default));
            // Splitting "30 fps" on the same pattern gives ["30", "fps"], so only the first part
            // is parsed, for 30; a value without a second part keeps cameraFps at 0.
            String[] fpsValues = fps.split("[ x]+");
            if (fpsValues.length == 2) {
                try {
                    cameraFps = Integer.parseInt(fpsValues[0]);
                } catch (NumberFormatException e) {
                    cameraFps = 0;
                }
            }
        }

        // Check capture quality slider flag.
        boolean captureQualitySlider = getBooleanSetting(R.string.pref_capturequalityslider_key,
                "org.appsopt.apprtc.VIDEO_CAPTUREQUALITYSLIDER", R.string.pref_capturequalityslider_default,
                useValuesFromIntent);

        // Get video and audio start bitrate.
        int videoStartBitrate = 0;
        // The start bitrate stays 0 unless the intent gives one or the stored bitrate type differs
        // from its default.
        if (useValuesFromIntent) {
            videoStartBitrate = activeActivity.getIntent().getIntExtra("org.appspot.apprtc.VIDEO_BITRATE", 0);
        }
        if (videoStartBitrate == 0) {
            String bitrateTypeDefault = activeActivity.getString(R.string.pref_maxvideobitrate_default);
            String bitrateType = sharedPreferences.getString(
                    maxVideoBitratePrefKey, bitrateTypeDefault);
            // Only a non-default bitrate type causes the separate numeric value preference to be
            // read; with the default type the bitrate is left at 0.
            if (!bitrateType.equals(bitrateTypeDefault)) {
                String bitrateValue = sharedPreferences.getString(maxVideoBitrateValuePrefKey,
                        activeActivity.getString(R.string.pref_maxvideobitratevalue_default));
                // Unlike getIntSetting, this parse has no fallback, so a stored value that is not
                // a number throws a NumberFormatException.
                videoStartBitrate = Integer.parseInt(bitrateValue);
            }
        }
        // The audio start bitrate follows the same two-step rule: a type preference, then a
        // separate value preference read only when the type is not its default.
        int audioStartBitrate = 0;
        if (useValuesFromIntent) {
            audioStartBitrate = activeActivity.getIntent().getIntExtra("org.appspot.apprtc.AUDIO_BITRATE", 0);
        }
        if (audioStartBitrate == 0) {
            String bitrateTypeDefault = activeActivity.getString(R.string.pref_startaudiobitrate_default);
            String bitrateType = sharedPreferences.getString(
                    startAudioBitratePrefKey, bitrateTypeDefault);
            if (!bitrateType.equals(bitrateTypeDefault)) {
                String bitrateValue = sharedPreferences.getString(startAudioBitrateValuePrefKey,
                        activeActivity.getString(R.string.pref_startaudiobitratevalue_default));
                audioStartBitrate = Integer.parseInt(bitrateValue);
            }
        }

        // Check statistics display option.
        boolean displayHud = getBooleanSetting(R.string.pref_displayhud_key,
                "org.appspot.apprtc.DISPLAY_HUD", R.string.pref_displayhud_default, useValuesFromIntent);

        boolean tracing = getBooleanSetting(
                R.string.pref_tracing_key, "org.appspot.apprtc.TRACING", R.string.pref_tracing_default, useValuesFromIntent);

        // Check Enable RtcEventLog.
        boolean rtcEventLogEnabled = getBooleanSetting(R.string.pref_enable_rtceventlog_key,
                "org.appspot.apprtc.ENABLE_RTCEVENTLOG", R.string.pref_enable_rtceventlog_default,
                useValuesFromIntent);

        // Get datachannel options
        boolean dataChannelEnabled = getBooleanSetting(R.string.pref_enable_datachannel_key,
                "org.appspot.apprtc.DATA_CHANNEL_ENABLED", R.string.pref_enable_datachannel_default,
                useValuesFromIntent);
        // The data channel options are always read here, but they are put on the intent only when
        // the data channel is enabled.
        boolean ordered = getBooleanSetting(
                R.string.pref_ordered_key, "org.appspot.apprtc.ORDERED", R.string.pref_ordered_default, useValuesFromIntent);
        boolean negotiated = getBooleanSetting(
                R.string.pref_negotiated_key, "org.appspot.apprtc.NEGOTIATED", R.string.pref_negotiated_default,
                useValuesFromIntent);
        int maxRetrMs = getIntSetting(R.string.pref_max_retransmit_time_ms_key,
                "org.appspot.apprtc.MAX_RETRANSMITS_MS", R.string.pref_max_retransmit_time_ms_default,
                useValuesFromIntent);
        int maxRetr =
                getIntSetting(R.string.pref_max_retransmits_key, "org.appspot.apprtc.MAX_RETRANSMITS",
                        R.string.pref_max_retransmits_default, useValuesFromIntent);
        int id = getIntSetting(
                R.string.pref_data_id_key, "org.appspot.apprtc.ID", R.string.pref_data_id_default, useValuesFromIntent);
        String protocol = getStringSetting(R.string.pref_data_protocol_key,
                "org.appspot.apprtc.PROTOCOL", R.string.pref_data_protocol_default, useValuesFromIntent);

        // Get Codecs
        String videoCodec = getStringSetting(R.string.pref_videocodec_key,
                "org.appspot.apprtc.VIDEOCODEC", R.string.pref_videocodec_default, useValuesFromIntent);
        String audioCodec = getStringSetting(R.string.pref_audiocodec_key,
                "org.appspot.apprtc.AUDIOCODEC", R.string.pref_audiocodec_default, useValuesFromIntent);

        // Check HW codec flag.
        boolean hwCodec = getBooleanSetting(
                R.string.pref_hwcodec_key, "org.appspot.apprtc.HWCODEC", R.string.pref_hwcodec_default,
                useValuesFromIntent);

        // Check Capture to texture.
        boolean captureToTexture = getBooleanSetting(R.string.pref_capturetotexture_key,
                "org.appspot.apprtc.CAPTURETOTEXTURE", R.string.pref_capturetotexture_default,
                useValuesFromIntent);

        // Check FlexFEC.
        boolean flexfecEnabled = getBooleanSetting(
                R.string.pref_flexfec_key, "org.appspot.apprtc.FLEXFEC", R.string.pref_flexfec_default,
                useValuesFromIntent);

        // Check Disable Audio Processing flag.
        boolean noAudioProcessing = getBooleanSetting(
                R.string.pref_noaudioprocessing_key, "org.appspot.apprtc.NOAUDIOPROCESSING",
                R.string.pref_noaudioprocessing_default, useValuesFromIntent);

        boolean aecDump = getBooleanSetting(
                R.string.pref_aecdump_key, "org.appspot.apprtc.AECDUMP", R.string.pref_aecdump_default,
                useValuesFromIntent);

        boolean saveInputAudioToFile =
                getBooleanSetting(R.string.pref_enable_save_input_audio_to_file_key,
                        "org.appspot.apprtc.SAVE_INPUT_AUDIO_TO_FILE",
                        R.string.pref_enable_save_input_audio_to_file_default, useValuesFromIntent);

        // Check OpenSL ES enabled flag.
        boolean useOpenSLES = getBooleanSetting(
                R.string.pref_opensles_key, "org.appspot.apprtc.OPENSLES", R.string.pref_opensles_default,
                useValuesFromIntent);

        // Check Disable built-in AEC flag.
        boolean disableBuiltInAEC = getBooleanSetting(R.string.pref_disable_built_in_aec_key,
                "org.appspot.apprtc.DISABLE_BUILT_IN_AEC", R.string.pref_disable_built_in_aec_default,
                useValuesFromIntent);

        // Check Disable built-in AGC flag.
        boolean disableBuiltInAGC = getBooleanSetting(R.string.pref_disable_built_in_agc_key,
                "org.appspot.apprtc.DISABLE_BUILT_IN_AGC", R.string.pref_disable_built_in_agc_default,
                useValuesFromIntent);

        // Check Disable built-in NS flag.
        boolean disableBuiltInNS = getBooleanSetting(R.string.pref_disable_built_in_ns_key,
                "org.appspot.apprtc.DISABLE_BUILT_IN_NS", R.string.pref_disable_built_in_ns_default,
                useValuesFromIntent);

        // Check Disable gain control
        boolean disableWebRtcAGCAndHPF = getBooleanSetting(
                R.string.pref_disable_webrtc_agc_and_hpf_key, "org.appspot.apprtc.DISABLE_WEBRTC_GAIN_CONTROL",
                R.string.pref_disable_webrtc_agc_and_hpf_default, useValuesFromIntent);

        // A URL that is not http or https stops here after a dialog is shown, and no call activity
        // is started.
        boolean validUrl = isValidUrl(roomUrl);
        if (validUrl) {
            Uri roomUri = Uri.parse(roomUrl);
            // REORDER_TO_FRONT brings an existing CallActivity in the task to the front instead of
            // stacking a second copy.
            Intent intent = new Intent(activeActivity, CallActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // The room server address travels as the intent's data URI, while the room id travels
            // as a separate extra.
            intent.setData(roomUri);
            intent.putExtra("org.appspot.apprtc.ROOMID", roomId);
            intent.putExtra("org.appspot.apprtc.LOOPBACK", loopback);
            intent.putExtra("org.appspot.apprtc.VIDEO_CALL", videoCallEnabled);
            intent.putExtra("org.appspot.apprtc.SCREENCAPTURE", useScreencapture);
            intent.putExtra("org.appspot.apprtc.CAMERA2", useCamera2);
            intent.putExtra("org.appspot.apprtc.VIDEO_WIDTH", videoWidth);
            intent.putExtra("org.appspot.apprtc.VIDEO_HEIGHT", videoHeight);
            intent.putExtra("org.appspot.apprtc.VIDEO_FPS", cameraFps);
            intent.putExtra(
                    "org.appsopt.apprtc.VIDEO_CAPTUREQUALITYSLIDER", captureQualitySlider);
            intent.putExtra("org.appspot.apprtc.VIDEO_BITRATE", videoStartBitrate);
            intent.putExtra("org.appspot.apprtc.VIDEOCODEC", videoCodec);
            intent.putExtra("org.appspot.apprtc.HWCODEC", hwCodec);
            intent.putExtra("org.appspot.apprtc.CAPTURETOTEXTURE", captureToTexture);
            intent.putExtra("org.appspot.apprtc.FLEXFEC", flexfecEnabled);
            intent.putExtra("org.appspot.apprtc.NOAUDIOPROCESSING", noAudioProcessing);
            intent.putExtra("org.appspot.apprtc.AECDUMP", aecDump);
            intent.putExtra("org.appspot.apprtc.SAVE_INPUT_AUDIO_TO_FILE", saveInputAudioToFile);
            intent.putExtra("org.appspot.apprtc.OPENSLES", useOpenSLES);
            intent.putExtra("org.appspot.apprtc.DISABLE_BUILT_IN_AEC", disableBuiltInAEC);
            intent.putExtra("org.appspot.apprtc.DISABLE_BUILT_IN_AGC", disableBuiltInAGC);
            intent.putExtra("org.appspot.apprtc.DISABLE_BUILT_IN_NS", disableBuiltInNS);
            intent.putExtra("org.appspot.apprtc.DISABLE_WEBRTC_GAIN_CONTROL", disableWebRtcAGCAndHPF);
            intent.putExtra("org.appspot.apprtc.AUDIO_BITRATE", audioStartBitrate);
            intent.putExtra("org.appspot.apprtc.AUDIOCODEC", audioCodec);
            intent.putExtra("org.appspot.apprtc.DISPLAY_HUD", displayHud);
            intent.putExtra("org.appspot.apprtc.TRACING", tracing);
            intent.putExtra("org.appspot.apprtc.ENABLE_RTCEVENTLOG", rtcEventLogEnabled);
            intent.putExtra("org.appspot.apprtc.CMDLINE", commandLineRun);
            intent.putExtra("org.appspot.apprtc.RUNTIME", runTimeMs);

            intent.putExtra("org.appspot.apprtc.DATA_CHANNEL_ENABLED", dataChannelEnabled);

            // The ordering, retransmit, protocol, negotiated and id values are sent only with an
            // enabled data channel, so the receiver gets none of them otherwise.
            if (dataChannelEnabled) {
                intent.putExtra("org.appspot.apprtc.ORDERED", ordered);
                intent.putExtra("org.appspot.apprtc.MAX_RETRANSMITS_MS", maxRetrMs);
                intent.putExtra("org.appspot.apprtc.MAX_RETRANSMITS", maxRetr);
                intent.putExtra("org.appspot.apprtc.PROTOCOL", protocol);
                intent.putExtra("org.appspot.apprtc.NEGOTIATED", negotiated);
                intent.putExtra("org.appspot.apprtc.ID", id);
            }

            // The file input and output extras are copied only when the launching intent's values
            // are in use and it actually carries them; the room-request path passes false, so they
            // are skipped there.
            if (useValuesFromIntent) {
                if (activeActivity.getIntent().hasExtra("org.appspot.apprtc.VIDEO_FILE_AS_CAMERA")) {
                    String videoFileAsCamera =
                            activeActivity.getIntent().getStringExtra("org.appspot.apprtc.VIDEO_FILE_AS_CAMERA");
                    intent.putExtra("org.appspot.apprtc.VIDEO_FILE_AS_CAMERA", videoFileAsCamera);
                }

                if (activeActivity.getIntent().hasExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE")) {
                    String saveRemoteVideoToFile =
                            activeActivity.getIntent().getStringExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE");
                    intent.putExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE", saveRemoteVideoToFile);
                }

                if (activeActivity.getIntent().hasExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_WIDTH")) {
                    int videoOutWidth = activeActivity.getIntent().getIntExtra(
                            "org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_WIDTH", 0);
                    intent.putExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_WIDTH", videoOutWidth);
                }

                if (activeActivity.getIntent().hasExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_HEIGHT")) {
                    int videoOutHeight = activeActivity.getIntent().getIntExtra(
                            "org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_HEIGHT", 0);
                    intent.putExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_HEIGHT", videoOutHeight);
                }
            }

            // Request code 1 is the code that onActivityResult checks for when the call ends.
            activeActivity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Accepts only http or https URLs; on any other input it shows a blocking dialog with the bad
     * URL and returns false.
     */
    public static boolean isValidUrl(String url) {
        if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
            return true;
        }

        // The dialog cannot be cancelled by back or outside taps; its only way out is the OK
        // button, which cancels it.
        new AlertDialog.Builder(activeActivity)
                .setTitle(activeActivity.getText(R.string.invalid_url_title))
                .setMessage(activeActivity.getString(R.string.invalid_url_text, url))
                .setCancelable(false)
                .setNeutralButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .create()
                .show();
        return false;
    }

    @SuppressLint("MissingPermission")
    public final void requestRoom(String urlFetch) {

        // The device's Android ID is sent to the server as the DeviceId query parameter.
        String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);


        // A new Volley queue is created for every room request.
        requestQueue = Volley.newRequestQueue(this);

        // The query string is added by plain concatenation, so urlFetch is expected to have no
        // query of its own; the builder is used only to turn the result back into a string.
        Uri.Builder uriBuilder = Uri.parse(urlFetch + "?" + "DeviceId=" + android_id).buildUpon();

        // A POST with a null JSON body; the only data sent is the DeviceId in the URL.
        roomRequest = new JsonObjectRequest(Request.Method.POST, uriBuilder.toString(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Dismissing is wrapped in try/catch so a dialog that is missing or
                            // already gone cannot stop the reply from being handled.
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {

                            // getString throws a JSONException when "RoomId" or "Success" is
                            // absent, which sends the flow to the camera-activity fallback below.
                            roomId = response.getString("RoomId");
                            success = response.getString("Success");

                            // For RoomId "abc" the call goes to room "Videocall_abc", with the
                            // settings read from preferences only because useValuesFromIntent is
                            // false.
                            launchCall("Videocall_" + roomId, false, false, false, 0);

                        } catch (Exception e) {
                            try {
                                progressDialog.dismiss();
                            } catch (Exception w) {
                                w.printStackTrace();
                            }
                            // A reply that cannot be read opens babe_CameraActivity in place of
                            // the call, the same outcome as a network error.
                            startActivity(new Intent(ConnectActivity1.this, babe_CameraActivity.class));

                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any Volley error (timeout, no connection, server or client error) dismisses the
                // dialog and opens babe_CameraActivity.
                startActivity(new Intent(ConnectActivity1.this, babe_CameraActivity.class));

                if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof TimeoutError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof ClientError) {
                }


            }
        });

        // The arguments are a 30000 ms timeout, 1 retry and a backoff multiplier of 1, so the
        // retry waits 30000 + 30000 × 1 = 60000 ms.
        roomRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1));
        // The tag lets RequestQueue.cancelAll("MY_TAG") match this request.
        roomRequest.setTag("MY_TAG");


        requestQueue.add(roomRequest);


    }

    /**
     * The dialog cannot be dismissed by the user; it closes only when a request callback calls
     * dismiss.
     */
    public final void showProgress(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Chat Setup....");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the CallActivity started by connectToRoom; its result code is passed
        // on to whoever started this activity, and this screen then closes.
        if (requestCode == 1) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onBackPressed() {
        // Back closes this activity directly.
        finish();
    }
}
