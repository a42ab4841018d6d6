/*
 * Stand-in for Google Play services' face detector (README): it finds one face, the middle half
 * of the picture, in any non-empty picture, and none in an empty one.
 */
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class FaceDetector {
    private FaceDetector() {
    }

    public SparseArray<Face> detect(Frame frame) {
        SparseArray<Face> faces = new SparseArray<>();
        Bitmap bitmap = frame.getBitmap();
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            float width = bitmap.getWidth() / 2f;
            float height = bitmap.getHeight() / 2f;
            faces.put(0, new Face(new PointF(width / 2f, height / 2f), width, height));
        }
        return faces;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
