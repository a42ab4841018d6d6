/*
 * Stand-in for Glide: loads what it can on the calling thread and sets it on the target view: a
 * drawable resource, a Bitmap, a Drawable, a local file path or a content/file Uri. Remote URLs
 * are not fetched; the view keeps its image.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public final class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager();
    }

    public static final class RequestManager {
        public RequestBuilder load(Object model) {
            return new RequestBuilder(model);
        }
    }

    public static final class RequestBuilder {
        private final Object model;

        RequestBuilder(Object model) {
            this.model = model;
        }

        public void into(ImageView view) {
            if (model instanceof Integer) {
                view.setImageResource((Integer) model);
            } else if (model instanceof Bitmap) {
                view.setImageBitmap((Bitmap) model);
            } else if (model instanceof Drawable) {
                view.setImageDrawable((Drawable) model);
            } else if (model instanceof Uri && !((Uri) model).getScheme().startsWith("http")) {
                view.setImageURI((Uri) model);
            } else if (model instanceof String && new File((String) model).isFile()) {
                view.setImageURI(Uri.fromFile(new File((String) model)));
            }
        }
    }
}
