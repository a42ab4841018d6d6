/*
 * Plays the chosen video as the caller's side of a call, while the front camera's preview is drawn
 * on a surface placed above it. onCreate reads the video path from the intent and starts playback
 * once the player is prepared. The surface callbacks own the camera: surfaceCreated opens it and
 * surfaceDestroyed frees it through releaseCamera, so the camera is held only while the surface
 * exists. The end button closes the screen.
 */
package com.drarelia.livevideocall.randomchat.babe_FakeCall;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import debug.DebugLog;

import com.drarelia.livevideocall.randomchat.R;

import java.io.IOException;
import java.util.List;

import fakecall.CameraErrorCallback;

public class ActivityCamera extends Activity implements SurfaceHolder.Callback {
    /**
     * Non-null only between a successful open in surfaceCreated and the next releaseCamera.
     */
    public Camera camera;
    /**
     * Set to 1 before use and passed to both Camera.open and getCameraInfo.
     */
    public int cameraId;
    public int displayRotation;
    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;
    public VideoView videoView;
    public String videoPath;

    /**
     * Detaches the callbacks before stopping the preview and releasing, so none of them fire on a
     * released camera. The field is nulled even when a step throws, so a later open starts fresh.
     */
    public final void releaseCamera() {
        try {
            if (this.camera != null) {
                this.camera.setPreviewCallback(null);
                this.camera.setErrorCallback(null);
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("error", e.toString());
            this.camera = null;
        }
    }

    /**
     * Converts the display's rotation constant (0 to 3) to degrees, combines it with the sensor
     * orientation, and applies the result to both the preview and the parameters.
     */
    public final void setCameraOrientation(Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(this.cameraId, info);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        this.displayRotation = rotation;
        switch (rotation) {
            case 0:
                this.displayRotation = 0;
                break;
            case 1:
                this.displayRotation = 90;
                break;
            case 2:
                this.displayRotation = 180;
                break;
            case 3:
                this.displayRotation = 270;
                break;
            default:
                break;
        }
        // Back camera with sensor 90 on a display turned 90: (90 - 90 + 360) % 360 = 0. Front
        // camera with sensor 270 on the same display: (270 + 90) % 360 = 0, then (360 - 0) % 360 =
        // 0.
        if (info.facing == 1) {
            // front camera: compensate for the mirrored preview
            this.displayRotation = (360 - ((info.orientation + this.displayRotation) % 360)) % 360;
        } else {
            this.displayRotation = ((info.orientation - this.displayRotation) + 360) % 360;
        }
        camera.setDisplayOrientation(this.displayRotation);
        Camera.Parameters parameters = camera.getParameters();
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        // Continuous focus is set only when the camera lists it; other cameras keep their default
        // mode.
        if (supportedFocusModes != null && supportedFocusModes.contains("continuous-picture")) {
            parameters.setFocusMode("continuous-picture");
        }
        // setRotation applies to captured pictures, not to the preview.
        parameters.setRotation(this.displayRotation);
        camera.setParameters(parameters);
    }

    @Override
    public void onBackPressed() {
        // Back only stops playback. It does not call super, so the screen stays open until the end
        // button finishes it.
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.videoView.stopPlayback();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_camera2);
        // The call shows over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        Intent intent = getIntent();
        intent.getStringExtra("name");
        getIntent().getIntExtra("position", 0);
        // Errors from setVideoPath are caught below, so a bad or absent path does not stop setup.
        videoPath = getIntent().getStringExtra("videoPath");

        DebugLog.appendAndLog(new StringBuilder("fdsfdfd"), videoPath, "Error====");
        this.cameraId = 1;
        this.surfaceView = findViewById(R.id.surfaceView1);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);
        // Older releases need push buffers for a camera preview surface.
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Drawing the camera surface on top keeps the preview visible over the video view.
        this.surfaceView.setZOrderOnTop(true);
        this.videoView = findViewById(R.id.video);
        ImageView endPlayer = findViewById(R.id.end);

        try {
            this.videoView.setMediaController(null);
            this.videoView.setVideoPath(videoPath);
        } catch (Exception e) {
            Log.d("db", e.getMessage() + Uri.parse(videoPath));
            e.printStackTrace();
        }
        this.videoView.requestFocus();
        // Playback starts only once the player reports that it is prepared.
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                try {
                    ActivityCamera.this.videoView.start();
                } catch (Exception e) {
                    Log.d("db", new StringBuilder("onPrepared: ").append(e.getMessage()).toString());
                }
            }
        });

        endPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCamera.this.finish();
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Releasing first frees any camera still held from an earlier surface before opening
        // again. If open throws, the camera stays null and all setup is skipped.
        this.cameraId = 1;
        releaseCamera();
        try {
            this.camera = Camera.open(this.cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.camera != null) {
            try {
                setCameraOrientation(this.camera);
                this.camera.setErrorCallback(new CameraErrorCallback(this));
                this.camera.setPreviewDisplay(this.surfaceHolder);
                this.camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
                releaseCamera();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is held no longer than the surface it draws on.
        releaseCamera();
    }
}
