/* Stand-in for CircleImageView: an ImageView (the picture is shown whole, not cropped to a circle). */
package de.hdodenhof.circleimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
