package constants;

import android.Manifest;

/**
 * The permissions a video call needs.
 */
public class Constants {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
}
