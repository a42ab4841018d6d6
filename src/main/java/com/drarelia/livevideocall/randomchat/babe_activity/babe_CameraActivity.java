package com.drarelia.livevideocall.randomchat.babe_activity;

import android.content.Intent;
import android.graphics.PixelFormat;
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
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import ads.NativeAdHelper;

import app.ads.AdsPrefs;

import app.listeners.CameraSurfaceCallback;

import eb.a_2;
import eb.e_2;
import eb.h_2;
import eb.k_2;

import java.util.Collections;

import adcounter.AdCounter;

import utils.DialogUtils;

import utils.NetworkUtil;

public class babe_CameraActivity extends AppCompatActivity {




    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public ImageButton switchCameraButton;
    public Camera camera;
    public boolean cameraStarted;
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

                final FrameLayout nativeAdContainer2 = (FrameLayout) findViewById(R.id.nativeAdContainer2);
                NativeAdHelper.loadNativeBannerAd(getApplicationContext(), nativeAdContainer2);

            }

        surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
        loadingLayout=(LinearLayout)findViewById(R.id.llLoad);
        loadingCameraLayout=(LinearLayout)findViewById(R.id.llLoadCamera);
        switchCameraButton = (ImageButton) findViewById(R.id.button_call_switch_camera);
        shimmerText=(ShimmerTextView)findViewById(R.id.shimmer_tv);
        shimmerText.setVisibility(View.GONE);
        shimmerTextCamera=(ShimmerTextView)findViewById(R.id.shimmer_tv_camera);
        shimmerTextCamera.setVisibility(View.GONE);



        videoPlayer = (VideoView) findViewById(R.id.mpw_video_player);

        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final e_2 dialogBuilder = new e_2(babe_CameraActivity.this);
                dialogBuilder.f = new k_2(R.layout.babe_alert_dialog_report);
                dialogBuilder.d(Gravity.CENTER);
                dialogBuilder.h = new h_2() {
                            @Override
                            public void a(a_2 baseHolder, View view) {
                                if (view.getId() == R.id.tvBehaviour) {
                                    baseHolder.b();
                                    videoPlayer.stopPlayback();
                                    startActivity(new Intent(getApplicationContext(), babe_ActivityMain.class));
                                    finish();


                                    if (settings.getAdd_Status().equals("1")) {
                                        AdCounter.logEvent(babe_CameraActivity.this, "True");
                                    }
                                    Toast.makeText(babe_CameraActivity.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                } else if (view.getId() == R.id.tvIncorrectGender) {
                                    baseHolder.b();
                                    videoPlayer.stopPlayback();
                                    startActivity(new Intent(getApplicationContext(), babe_ActivityMain.class));
                                    finish();

                                    if (settings.getAdd_Status().equals("1")) {
                                        AdCounter.logEvent(babe_CameraActivity.this, "True");
                                    }
                                    Toast.makeText(babe_CameraActivity.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                } else if (view.getId() == R.id.tvblock) {
                                    baseHolder.b();
                                    videoPlayer.stopPlayback();
                                    startActivity(new Intent(getApplicationContext(), babe_ActivityMain.class));
                                    finish();

                                    if (settings.getAdd_Status().equals("1")) {
                                        AdCounter.logEvent(babe_CameraActivity.this, "True");
                                    }
                                    Toast.makeText(babe_CameraActivity.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                } else if (view.getId() == R.id.tvharassment) {
                                    baseHolder.b();
                                    videoPlayer.stopPlayback();
                                    startActivity(new Intent(getApplicationContext(), babe_ActivityMain.class));
                                    finish();

                                    if (settings.getAdd_Status().equals("1")) {
                                        AdCounter.logEvent(babe_CameraActivity.this, "True");
                                    }
                                    Toast.makeText(babe_CameraActivity.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                } else if (view.getId() == R.id.tvUnreasonable) {
                                    baseHolder.b();
                                    videoPlayer.stopPlayback();
                                    startActivity(new Intent(getApplicationContext(), babe_ActivityMain.class));
                                    finish();

                                    if (settings.getAdd_Status().equals("1")) {
                                        AdCounter.logEvent(babe_CameraActivity.this, "True");
                                    }
                                    Toast.makeText(babe_CameraActivity.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                }
                            }
                        };
                dialogBuilder.a().e();



            }
        });


        //get surface holder instance from activity instance
        surfaceHolder = surfaceView.getHolder();


        if (settings.getAdd_Status().equals("1")) {
            AdCounter.showAd(this);
        }

        //try opening the front camera
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            cameraStarted = false;
            surfaceHolder.addCallback(new CameraSurfaceCallback(this));
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
            surfaceView.setZOrderOnTop(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        try {

            loadingLayout.setVisibility(View.VISIBLE);
            loadingCameraLayout.setVisibility(View.VISIBLE);
            new Shimmer().start(shimmerText);
            new Shimmer().start(shimmerTextCamera);

            // shuffling a null list throws; the exception is caught below
            Collections.shuffle(null);
            throw null;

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
        if (videoPlayer != null) {
            videoPlayer.stopPlayback();
        }
        startActivity(new Intent(babe_CameraActivity.this, babe_ActivityMain.class));
        finish();
    }

    public void onClick(View v) {
        if (videoPlayer != null) {
            videoPlayer.stopPlayback();
        }
        startActivity(new Intent(babe_CameraActivity.this, babe_ActivityMain.class));
        finish();

        if(settings != null && settings.getAdd_Status().equals("1")) {
            AdCounter.logEvent(babe_CameraActivity.this, "True");
        }
    }
}
