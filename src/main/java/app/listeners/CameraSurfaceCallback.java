/*
 * Drives a front-camera preview on a SurfaceHolder and keeps all camera state in fields of the
 * activity it was given. surfaceCreated opens a front camera and records its id. surfaceChanged
 * restarts the preview on the holder and sets the display orientation from the camera's mounting
 * angle and the screen rotation. surfaceDestroyed stops and releases the camera. The activity's
 * cameraStarted flag records whether a preview is running, so surfaceChanged can stop it before
 * starting again. If no front camera opens, camera stays null, and the calls inside
 * surfaceChanged's try block throw and are swallowed.
 */
package app.listeners;

import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_CameraActivity;

public class CameraSurfaceCallback implements SurfaceHolder.Callback {
    public final babe_CameraActivity activity;

    public CameraSurfaceCallback(babe_CameraActivity babeCameraActivity) {
        this.activity = babeCameraActivity;
    }

    /**
     * The holder calls this after creation and on every size or format change, so a running
     * preview is stopped before the display is pointed at the surface again.
     */
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (this.activity.cameraStarted) {
            this.activity.camera.stopPreview();
            this.activity.cameraStarted = false;
        }
        try {
            this.activity.camera.setPreviewDisplay(surfaceHolder);
            this.activity.camera.startPreview();
            this.activity.cameraStarted = true;
            int cameraId = this.activity.cameraId;
            Camera camera = this.activity.camera;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            // The screen rotation constant is turned into degrees, and any value not matched below
            // leaves 0.
            int rotation = this.activity.getWindowManager().getDefaultDisplay().getRotation();
            int degrees = 0;
            if (rotation != Surface.ROTATION_0) {
                if (rotation == Surface.ROTATION_90) {
                    degrees = 90;
                } else if (rotation == Surface.ROTATION_180) {
                    degrees = 180;
                } else if (rotation == Surface.ROTATION_270) {
                    degrees = 270;
                }
            }
            // Front cameras are mirrored, so their orientation is compensated in the other direction
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Example: a front camera mounted at 270 with the screen at 0 gives (270+0)%360 =
                // 270, then (360-270)%360 = 90; with the screen at 90 it gives 0, then 0.
                int mirroredOrientation = (cameraInfo.orientation + degrees) % 360;
                degrees = (360 - mirroredOrientation) % 360;
            } else {
                // Back camera: the screen rotation is subtracted and 360 is added before the
                // modulo to keep the result in 0..359, e.g. orientation 90 with the screen at 270
                // gives (90-270+360)%360 = 180.
                degrees = ((cameraInfo.orientation - degrees) + 360) % 360;
            }
            camera.setDisplayOrientation(degrees);
        } catch (Exception unused) {
        }
    }

    /**
     * Open failures are logged and the loop moves on, so frontCamera ends as the last front camera
     * that opened, or null if none did.
     */
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera frontCamera = null;
        // Every front camera found is tried, and cameraId keeps the
        // index surfaceChanged passes to getCameraInfo.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    frontCamera = Camera.open(i);
                    this.activity.cameraId = i;
                } catch (RuntimeException e) {
                    Log.d("error", "Camera failed to open: " + e.getLocalizedMessage());
                }
            }
        }
        this.activity.camera = frontCamera;
        if (frontCamera != null) this.activity.camera.getParameters().getSupportedFocusModes().contains("auto");
    }

    /**
     * Both camera and cameraStarted are cleared so the next create and change cycle starts from a
     * fresh open; a null camera means there is nothing to release.
     */
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (this.activity.camera == null) return;
        this.activity.camera.stopPreview();
        this.activity.camera.release();
        this.activity.camera = null;
        this.activity.cameraStarted = false;
    }
}
