/* Stand-in for Glide: one request, set on its view by into(). */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public class RequestBuilder<T> {
    private Object model;
    private int placeholder;
    private boolean centerCrop;

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> centerCrop() {
        centerCrop = true;
        return this;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    public void into(ImageView view) {
        // Glide's centerCrop transforms the loaded image; this stub sets the view's scale type
        // instead, which stays set after the load.
        if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (placeholder != 0) view.setImageResource(placeholder);
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else if (model instanceof Bitmap) {
            view.setImageBitmap((Bitmap) model);
        } else if (model instanceof Drawable) {
            view.setImageDrawable((Drawable) model);
        } else if (model instanceof Uri && !String.valueOf(((Uri) model).getScheme()).startsWith("http")) {
            view.setImageURI((Uri) model);
        } else if (model instanceof String && new File((String) model).isFile()) {
            view.setImageURI(Uri.fromFile(new File((String) model)));
        }
    }
}
