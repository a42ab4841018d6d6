/* Stand-in for Glide: starts a request. */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class RequestManager {
    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<Drawable>().load(model);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>();
    }
}
