/*
 * Robolectric tests of the ad helpers, each driven by AdsPrefs values set on a bare Activity. They
 * cover the fallback card that fills native and banner slots, interstitial callbacks that run
 * exactly once, the back ad finishing its screen, and the visit counter. AdManager and AdCounter
 * hold static fields that carry over between tests, so setUp resets them before every test.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.drarelia.livevideocall.randomchat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import app.ads.AdsPrefs;
import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;
    private AdsPrefs prefs;

    @Before
    public void setUp() {
        MainLooper.resetAds();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = new AdsPrefs(activity);
    }

    /**
     * Clicks the card itself when clickableId is 0, otherwise the view with that id inside it, and
     * expects the next started activity to be an ACTION_VIEW intent for the promo address.
     */
    private void assertOpensPromo(View card, int clickableId) {
        View clickable = clickableId == 0 ? card : card.findViewById(clickableId);
        clickable.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://380.game.qureka.com/", opened.getDataString());
    }

    /**
     * Native server "2" and banner server "1" each leave exactly one child in their slot, the
     * fallback card. Idling the main looper first lets the posted loads finish before the slots
     * are inspected.
     */
    @Test
    public void nativeAndBannerSlotsEndInTheFallbackCard() {
        prefs.setServer_two("2");
        FrameLayout nativeSlot = new FrameLayout(activity);
        NativeAdHelper.loadNativeAd(activity, nativeSlot, null);
        prefs.setServer_three("1");
        FrameLayout bannerSlot = new FrameLayout(activity);
        NativeAdHelper.loadNativeBannerAd(activity, bannerSlot);
        ShadowLooper.idleMainLooper();

        assertEquals(1, nativeSlot.getChildCount());
        assertNotNull(nativeSlot.findViewById(R.id.btn_playnow));
        assertOpensPromo(nativeSlot, R.id.btn_playnow);
        assertEquals(1, bannerSlot.getChildCount());
        assertNotNull(bannerSlot.findViewById(R.id.imageSlider));
        assertOpensPromo(bannerSlot, R.id.imageSlider);
    }

    /**
     * With sequence "2" and no interstitial loaded, showInterstitial must still run its callback.
     * The second idle makes sure that posted work does not run it a second time.
     */
    @Test
    public void showInterstitialWithNothingLoadedRunsItsCallbackOnce() {
        prefs.setAd_Sequence("2");
        AtomicInteger runs = new AtomicInteger();
        AdManager.initialize(activity, "false");
        ShadowLooper.idleMainLooper();
        AdManager.showInterstitial(activity, "false", runs::incrementAndGet);
        ShadowLooper.idleMainLooper();
        assertEquals(1, runs.get());
    }

    /**
     * With sequence "6", the callback runs straight away, with no looper idle, in both cases
     * below.
     */
    @Test
    public void sequenceSixRunsTheCallbackItIsGivenAndPreloadsWithoutOne() {
        prefs.setAd_Sequence("6");
        AdManager.initialize(activity, "false");
        AtomicInteger runs = new AtomicInteger();
        AdManager.showInterstitial(activity, "false", runs::incrementAndGet);
        assertEquals(1, runs.get());

        // a screen that shows before any load
        MainLooper.resetAds();
        // After the reset, the test puts the prefs into AdManager.adConfig itself. This models a
        // screen that shows an ad before initialize has loaded anything.
        AdManager.adConfig = prefs;
        AdManager.showInterstitial(activity, "false", runs::incrementAndGet);
        assertEquals(2, runs.get());
    }

    /**
     * With sequence "1", showBackAd ends with the activity finishing once the posted work has run.
     */
    @Test
    public void backAdFinishesTheScreen() {
        prefs.setAd_Sequence("1");
        AdCounter.showBackAd(activity);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    /**
     * With status "1" and Extra_Id "2", the first visit only raises count to 1 and sets no dismiss
     * callback. The second visit shows the ad, sets the callback and puts count back to 0, so the
     * cycle starts again every two visits.
     */
    @Test
    public void counterShowsOnTheExtraIdthVisitAndStartsAgain() {
        prefs.setAdd_Status("1");
        prefs.setExtra_Id("2");
        prefs.setAd_Sequence("2");
        AdCounter.increment(activity);
        AdCounter.showIfReady(activity);
        assertEquals(1, AdCounter.count);
        assertNull(AdManager.dismissCallback);
        AdCounter.increment(activity);
        AdCounter.showIfReady(activity);
        assertEquals(0, AdCounter.count);
        assertNotNull(AdManager.dismissCallback);
    }
}
