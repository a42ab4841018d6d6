/*
 * Stand-in for androidx.browser's CustomTabsIntent: a VIEW intent with the custom-tab extras,
 * launched as an ordinary activity start.
 */
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public final class CustomTabsIntent {
    public final Intent intent;
    public final Bundle startAnimationBundle;

    /**
     * This constructor is public here, while androidx keeps CustomTabsIntent's constructor
     * package-private.
     */
    public CustomTabsIntent(Intent intent, Bundle startAnimationBundle) {
        this.intent = intent;
        this.startAnimationBundle = startAnimationBundle;
    }

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        ContextCompat.startActivity(context, intent, startAnimationBundle);
    }

    public static final class Builder {
        private final Intent intent = new Intent(Intent.ACTION_VIEW);

        public Builder() {
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
        }

        public Builder setToolbarColor(int color) {
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            return this;
        }

        public Builder setInstantAppsEnabled(boolean enabled) {
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", enabled);
            return this;
        }

        /**
         * androidx's build also writes further extras, including the instant-apps flag, which it
         * sets to true unless it was turned off. This stub adds nothing, so the instant-apps extra
         * is absent unless setInstantAppsEnabled was called.
         */
        public CustomTabsIntent build() {
            return new CustomTabsIntent(intent, null);
        }
    }
}
