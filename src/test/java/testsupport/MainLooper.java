package testsupport;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Runs the main looper until a condition holds, for answers that arrive from another thread. */
public final class MainLooper {
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets answers that are on their way come back and runs them: for a check that nothing more
     * arrives, where no condition can be waited for.
     */
    public static void settle() throws InterruptedException {
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
    }

    /** Forgets the ad state that a test before left in AdManager and AdCounter. */
    public static void resetAds() {
        ads.AdManager.adConfig = null;
        ads.AdManager.isAdLoading = false;
        ads.AdManager.isAdShowing = false;
        ads.AdManager.dismissCallback = null;
        ads.AdManager.pendingAction = "";
        ads.AdCounter.count = 0;
    }

    private MainLooper() {
    }
}
