package fakecall;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;

/**
 * Camera errors of the answered call's preview: the camera is gone, so the call screen ends.
 */
public class CameraErrorCallback implements Camera.ErrorCallback {
    private final Activity activity;

    public CameraErrorCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int error, Camera camera) {
        Log.e("CameraErrorCallback", "Camera error " + error);
        activity.finish();
    }
}
