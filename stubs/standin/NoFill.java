/*
 * Stand-in helper shared by the ad SDK stand-ins (README): no ads are served, so every load reports
 * "no fill" to the caller's listener, posted on the main looper as the SDKs post their callbacks.
 */
package standin;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    public static final String MESSAGE = "No fill";

    public static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    private NoFill() {
    }
}
