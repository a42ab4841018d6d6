package ads;

import android.graphics.drawable.ColorDrawable;

/**
 * Styles for a TemplateView. A new instance sets nothing, so the template keeps the look of its
 * layout.
 */
public class NativeAdStyles {
    public ColorDrawable mainBackgroundColor;
}
