/*
 * Shows a simulated match call screen. When online, it loads a native banner if ads are on, shows
 * an ad, opens the front camera behind a transparent surface, and plays a randomly chosen video
 * from the shared babe_Class list while two shimmer loading labels run. The switch-camera button
 * opens a report dialog. Every report choice, the back button and onClick stop the video, start
 * babe_ActivityMain, and finish this screen. A CameraSurfaceCallback is given this activity, while
 * camera and cameraStarted live here as public fields. Offline, only an error dialog appears and
 * the view fields stay null.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_NewAdsCode.VideoItem;
import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import ads.NativeAdHelper;

import app.ads.AdsPrefs;

import app.listeners.CameraSurfaceCallback;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;

import ads.AdCounter;

import utils.DialogUtils;

import utils.NetworkUtil;

public class babe_CameraActivity extends AppCompatActivity {




    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public ImageButton switchCameraButton;
    /**
     * Stays null if opening the front camera throws, because that exception is only logged.
     */
    public Camera camera;
    /**
     * Set to false each time onCreate opens the camera, before the surface callback is registered.
     */
    public boolean cameraStarted;
    /**
     * Null when the screen was opened offline, which is why the exit paths check it before
     * stopping playback.
     */
    public VideoView videoPlayer;

    public LinearLayout loadingLayout;
    public ShimmerTextView shimmerText, shimmerTextCamera;

    public static final int defaultValue = 0;
    public LinearLayout loadingCameraLayout;
    public AdsPrefs settings;
    public int cameraId = 0;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_match_call);

        if (NetworkUtil.isNetworkConnected(this)) {

            settings = new AdsPrefs(this);

            if(settings.getAdd_Status().equals("1")) {

                // This banner slot is filled only when ads are on. The camera and video setup
                // below runs whenever the device is online.
                final FrameLayout nativeAdContainer2 = findViewById(R.id.nativeAdContainer2);
                NativeAdHelper.loadNativeBannerAd(getApplicationContext(), nativeAdContainer2);

            }

        surfaceView = findViewById(R.id.surfaceView1);
        loadingLayout= findViewById(R.id.llLoad);
        loadingCameraLayout= findViewById(R.id.llLoadCamera);
        switchCameraButton = findViewById(R.id.button_call_switch_camera);
        shimmerText= findViewById(R.id.shimmer_tv);
        shimmerText.setVisibility(View.GONE);
        shimmerTextCamera= findViewById(R.id.shimmer_tv_camera);
        shimmerTextCamera.setVisibility(View.GONE);



        videoPlayer = findViewById(R.id.mpw_video_player);

        // Despite the button's id, the click builds a report dialog. Each of its five options
        // leads to the same exit.
        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final DialogPlus.DialogPlusBuilder dialogBuilder = DialogPlus.newDialog(babe_CameraActivity.this);
                dialogBuilder.setContentHolder(new ViewHolder(R.layout.babe_alert_dialog_report));
                dialogBuilder.setGravity(Gravity.CENTER);
                dialogBuilder.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus baseHolder, View view) {
                                // Each report option dismisses the dialog first. finish() only
                                // schedules the end of the activity, so the event log and toast
                                // after it still run.
                                if (view.getId() == R.id.tvBehaviour) {
                                    baseHolder.dismiss();
                                    videoPlayer.stopPlayback();
                                    startActivity(new Intent(getApplicationContext(), babe_ActivityMain.class));
                                    finish();


                                    // settings is non-null here because this listener is only
                                    // attached in the online branch, where settings is assigned
                                    // first.
                                    if (settings.getAdd_Status().equals("1")) {
                                        AdCounter.logEvent(babe_CameraActivity.this, "True");
                                    }
                                    Toast.makeText(babe_CameraActivity.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                } else if (view.getId() == R.id.tvIncorrectGender) {
                                    baseHolder.dismiss();
                                    videoPlayer.stopPlayback();
                                    startActivity(new Intent(getApplicationContext(), babe_ActivityMain.class));
                                    finish();

                                    if (settings.getAdd_Status().equals("1")) {
                                        AdCounter.logEvent(babe_CameraActivity.this, "True");
                                    }
                                    Toast.makeText(babe_CameraActivity.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                } else if (view.getId() == R.id.tvblock) {
                                    baseHolder.dismiss();
                                    videoPlayer.stopPlayback();
                                    startActivity(new Intent(getApplicationContext(), babe_ActivityMain.class));
                                    finish();

                                    if (settings.getAdd_Status().equals("1")) {
                                        AdCounter.logEvent(babe_CameraActivity.this, "True");
                                    }
                                    Toast.makeText(babe_CameraActivity.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                } else if (view.getId() == R.id.tvharassment) {
                                    baseHolder.dismiss();
                                    videoPlayer.stopPlayback();
                                    startActivity(new Intent(getApplicationContext(), babe_ActivityMain.class));
                                    finish();

                                    if (settings.getAdd_Status().equals("1")) {
                                        AdCounter.logEvent(babe_CameraActivity.this, "True");
                                    }
                                    Toast.makeText(babe_CameraActivity.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                } else if (view.getId() == R.id.tvUnreasonable) {
                                    baseHolder.dismiss();
                                    videoPlayer.stopPlayback();
                                    startActivity(new Intent(getApplicationContext(), babe_ActivityMain.class));
                                    finish();

                                    if (settings.getAdd_Status().equals("1")) {
                                        AdCounter.logEvent(babe_CameraActivity.this, "True");
                                    }
                                    Toast.makeText(babe_CameraActivity.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                dialogBuilder.create().show();



            }
        });


        //get surface holder instance from activity instance
        surfaceHolder = surfaceView.getHolder();


        // This ad is shown on every online visit with ads on, independent of AdCounter.count.
        if (settings.getAdd_Status().equals("1")) {
            AdCounter.showAd(this);
        }

        //try opening the front camera
        try {
            // Any failure here, such as no front camera or a camera already in use, is logged. The
            // rest of the surface setup is then skipped, so no callback is registered and the
            // preview never starts.
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            cameraStarted = false;
            surfaceHolder.addCallback(new CameraSurfaceCallback(this));
            // SURFACE_TYPE_PUSH_BUFFERS is ignored on newer Android releases, which set the
            // surface type automatically.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
            // Together with the transparent format, setZOrderOnTop draws the preview surface above
            // the window, including over the video player.
            surfaceView.setZOrderOnTop(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        try {

            // The loading layouts are made visible here and nothing in this class hides them
            // again.
            loadingLayout.setVisibility(View.VISIBLE);
            loadingCameraLayout.setVisibility(View.VISIBLE);
            new Shimmer().start(shimmerText);
            new Shimmer().start(shimmerTextCamera);

            // Plays one of the fetched videos, picked at random, when there are any.
            ArrayList<VideoItem> videos = babe_Class.getInstance().videoList;
            if (videos != null && !videos.isEmpty()) {
                // Collections.shuffle reorders the shared singleton list in place, so other
                // readers of videoList see the new order. Index 0 is then a uniform pick: with
                // five videos, each has a one-in-five chance. A null or empty list simply leaves
                // the player idle.
                Collections.shuffle(videos);
                // getVideoName() is treated as a full URI string, for example an http address of
                // the clip.
                videoPlayer.setVideoURI(Uri.parse(videos.get(0).getVideoName()));
                videoPlayer.start();
            }

            } catch (Exception ex) {
            ex.printStackTrace();
        }

        } else {
            DialogUtils.alertDialogShow(babe_CameraActivity.this, getString(com.drarelia.livevideocall.randomchat.R.string.babe_network_error));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Stops playback before leaving so the audio does not continue while the main screen
        // starts.
        if (videoPlayer != null) {
            videoPlayer.stopPlayback();
        }
        startActivity(new Intent(babe_CameraActivity.this, babe_ActivityMain.class));
        finish();
    }

    /**
     * Has the onClick(View) shape that android:onClick in a layout expects. It follows the same
     * exit as back, plus the ad event.
     */
    public void onClick(View v) {
        if (videoPlayer != null) {
            videoPlayer.stopPlayback();
        }
        startActivity(new Intent(babe_CameraActivity.this, babe_ActivityMain.class));
        finish();

        // settings is null when the screen was opened offline, so it is checked before the
        // ad-status lookup.
        if(settings != null && settings.getAdd_Status().equals("1")) {
            AdCounter.logEvent(babe_CameraActivity.this, "True");
        }
    }
}
