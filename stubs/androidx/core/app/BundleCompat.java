/* Stand-in for androidx.core's BundleCompat, on the platform's own API. */
package androidx.core.app;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleCompat {
    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }

    private BundleCompat() {
    }
}
