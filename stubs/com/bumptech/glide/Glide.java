/*
 * Stand-in for Glide: loads what it can on the calling thread and sets it on the target view: a
 * drawable resource, a Bitmap, a Drawable, a local file path or a content/file Uri. Remote URLs
 * are not fetched: the view shows the placeholder, or keeps its image.
 */
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
