package app.listeners;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_CameraActivity;

/**
 * Opens the front camera when the preview surface appears, starts and rotates the preview, and
 * releases the camera on teardown.
 */
public class CameraSurfaceCallback implements SurfaceHolder.Callback {
    public final babe_CameraActivity activity;

    public CameraSurfaceCallback(babe_CameraActivity babeCameraActivity) {
        this.activity = babeCameraActivity;
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        babe_CameraActivity babe_cameraactivity = this.activity;
        // A running preview is stopped first, so the surface and orientation are reapplied cleanly
        // after a size or format change.
        if (babe_cameraactivity.cameraStarted) {
            babe_cameraactivity.camera.stopPreview();
            this.activity.cameraStarted = false;
        }
        try {
            this.activity.camera.setPreviewDisplay(surfaceHolder);
            this.activity.camera.startPreview();
            // This is set only after startPreview returns, so a failed start leaves it false.
            this.activity.cameraStarted = true;
            babe_CameraActivity babeCameraActivity = this.activity;
            int cameraId = babeCameraActivity.cameraId;
            android.hardware.Camera camera = babeCameraActivity.camera;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            int rotation = this.activity.getWindowManager().getDefaultDisplay().getRotation();
            int degrees = 0;
            // Display rotation 0..3 maps to 0, 90, 180 or 270 degrees.
            if (rotation != 0) {
                if (rotation == 1) {
                    degrees = 90;
                } else if (rotation == 2) {
                    degrees = 180;
                } else if (rotation == 3) {
                    degrees = 270;
                }
            }
            // Front cameras are mirrored, so their orientation is compensated in the other direction
            if (cameraInfo.facing == 1) {
                // Example: front sensor at 270 with display at 90 gives (270+90)%360=0, then
                // (360-0)%360=0.
                int mirroredOrientation = (cameraInfo.orientation + degrees) % 360;
                degrees = (360 - mirroredOrientation) % 360;
            } else {
                // Example: back sensor at 90 with display at 0 gives (90-0+360)%360=90.
                degrees = ((cameraInfo.orientation - degrees) + 360) % 360;
            }
            camera.setDisplayOrientation(degrees);
        } catch (Exception unused) {
        }
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        babe_CameraActivity babe_cameraactivity = this.activity;
        int defaultValue = babe_CameraActivity.defaultValue;
        babe_cameraactivity.getClass();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        android.hardware.Camera frontCamera = null;
        // Facing 1 is the front camera; every front camera found is tried, and cameraId keeps the
        // index surfaceChanged passes to getCameraInfo.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == 1) {
                try {
                    frontCamera = Camera.open(i);
                    babe_cameraactivity.cameraId = i;
                } catch (RuntimeException e) {
                    Log.d("error", "Camera failed to open: " + e.getLocalizedMessage());
                }
            }
        }
        // Stays null when no front camera opened.
        babe_cameraactivity.camera = frontCamera;
        if (frontCamera != null) this.activity.camera.getParameters().getSupportedFocusModes().contains("auto");
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (this.activity.camera == null) return;
        this.activity.camera.stopPreview();
        // Release frees the device for other users; the fields are cleared afterwards so later
        // callbacks see no live camera.
        this.activity.camera.release();
        babe_CameraActivity babe_cameraactivity = this.activity;
        babe_cameraactivity.camera = null;
        babe_cameraactivity.cameraStarted = false;
    }
}
