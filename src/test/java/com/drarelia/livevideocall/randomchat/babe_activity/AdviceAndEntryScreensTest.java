/*
 * Robolectric tests of the advice pages, the name-entry screen, the delayed "Next" on
 * babe_loginscreen2, the chat room's permission dialog and the exit screens. assertButtons walks a
 * page's buttons by their visible words and checks which activity each click starts. The network
 * tests run each screen once with the default connection and once with no active network. Ad state
 * is reset before each test.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.button;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.babe_LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.ads.AdsPrefs;
import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class AdviceAndEntryScreensTest {
    private Application app;

    @Before
    public void setUp() {
        MainLooper.resetAds();
        app = RuntimeEnvironment.getApplication();
    }

    /** Each button of the page, by its word, opens the screen it names; "Back" closes the page. */
    private void assertButtons(Class<? extends Activity> page, Object... wordsAndScreens) {
        // setup() runs the full create-start-resume sequence, so the buttons are laid out and
        // clickable.
        Activity screen = Robolectric.buildActivity(page).setup().get();
        View content = screen.findViewById(android.R.id.content);
        // The arguments come in word-and-screen pairs, so the count must be even and the index
        // steps by two. Each check pops one started intent, so the pairs are verified in click
        // order.
        for (int i = 0; i < wordsAndScreens.length; i += 2) {
            button(content, (String) wordsAndScreens[i]).performClick();
            // The failure message names the page and the word, for example "babe_AdviseActivity
            // Advice 2", so a broken link shows which button failed.
            assertEquals(page.getSimpleName() + " " + wordsAndScreens[i], ((Class<?>) wordsAndScreens[i + 1]).getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        // "Back" is checked last, after every named screen, because it finishes the page.
        button(content, "Back").performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachAdvicePageOpensThePagesItNames() {
        // Advice pages link as follows: 1 to 2 and 4, 2 to 3 and 5, 4 to 3 and 2, 5 to 3 and 4.
        // Every page, including 3, also offers "Start Chat".
        assertButtons(babe_AdviseActivity.class, "Start Chat", babe_loginscreen2.class,
                "Advice 2", babe_AdviseActivity2.class, "Advice 4", babe_AdviseActivity4.class);
        assertButtons(babe_AdviseActivity2.class, "Start Chat", babe_loginscreen2.class,
                "Advice 3", babe_AdviseActivity3.class, "Advice 5", babe_AdviseActivity5.class);
        assertButtons(babe_AdviseActivity3.class, "Start Chat", babe_loginscreen2.class);
        assertButtons(babe_AdviseActivity4.class, "Start Chat", babe_loginscreen2.class,
                "Advice 3", babe_AdviseActivity3.class, "Advice 2", babe_AdviseActivity2.class);
        assertButtons(babe_AdviseActivity5.class, "Start Chat", babe_loginscreen2.class,
                "Advice 3", babe_AdviseActivity3.class, "Advice 4", babe_AdviseActivity4.class);
    }

    @Test
    public void nextGoOpensTheSignInAfterTwoSecondsOnlineAndOfflineWithoutTheQuizBrowser() {
        // These ad settings put the quiz tab on the Next path.
        AdsPrefs prefs = new AdsPrefs(app);
        prefs.setAdd_Status("1");
        prefs.setQstatus("1");
        prefs.setExtra_Id("5");
        // the quiz tab is pinned to a browser that this device does not have
        shadowOf(app).checkActivities(true);
        for (boolean online : new boolean[]{true, false}) {
            // The second pass removes the active network. It is never restored, so it stays
            // offline for the rest of this test.
            if (!online) shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            babe_loginscreen2 screen = Robolectric.buildActivity(babe_loginscreen2.class).setup().get();
            button(screen.findViewById(android.R.id.content), "Next").performClick();
            // The animation view turns visible at the click, before the delayed navigation.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.lotti_ani).getVisibility());
            // Idling 1900 ms and then another 100 ms brackets the delay. Nothing has started at
            // 1.9 s, and the sign-in screen has started by 2.0 s.
            ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
            assertNull(shadowOf(screen).getNextStartedActivity());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals(babe_LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void loginScreenRefusesAnEmptyNameAndGoesOnWithOneOnlineAndOffline() {
        for (boolean online : new boolean[]{true, false}) {
            if (!online) shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            babe_Loginscreen screen = Robolectric.buildActivity(babe_Loginscreen.class).setup().get();
            // The same button view is clicked twice: first with the name empty, then after a name
            // is typed.
            View next = button(screen.findViewById(android.R.id.content), "Next");
            next.performClick();
            // An empty name only toasts and starts nothing.
            assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(screen).getNextStartedActivity());
            ((EditText) screen.findViewById(R.id.user_name)).setText("Ann");
            // Any non-empty name is enough to move on to babe_loginscreen2 and finish this screen.
            next.performClick();
            assertEquals(babe_loginscreen2.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void chatRoomPermissionRowsRequestAndTickWhenGranted() {
        babe_ChatRoomActivity room = Robolectric.buildActivity(babe_ChatRoomActivity.class).setup().get();
        // The permission dialog is already showing once setup() returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The camera row requests CAMERA alone, with request code 121.
        dialog.findViewById(R.id.llCamera).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(room).getLastRequestedPermission();
        assertEquals(121, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Robolectric records a permission request but never answers it. The grant is therefore
        // stored first and the callback called by hand, after which the row shows imgCameraDone in
        // place of imgCamera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        room.onRequestPermissionsResult(121, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, dialog.findViewById(R.id.imgCamera).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.imgCameraDone).getVisibility());

        // The btnAll row sends a single request, code 126, that lists seven permissions.
        dialog.findViewById(R.id.btnAll).performClick();
        request = shadowOf(room).getLastRequestedPermission();
        assertEquals(126, request.requestCode);
        assertEquals(7, request.requestedPermissions.length);

        // The chat room button opens babe_loginscreen2 even though only the camera has been
        // granted.
        room.findViewById(R.id.btnChatRoom).performClick();
        assertEquals(babe_loginscreen2.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnTheChatRoomFinishesItAndTheExitScreenFinishesAtOnce() {
        babe_ChatRoomActivity room = Robolectric.buildActivity(babe_ChatRoomActivity.class).setup().get();
        // Idling is needed before the check, because finishing after back happens through posted
        // work.
        room.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(room.isFinishing());
        // Only create() is run, so babe_ActivityExit is already finishing during onCreate.
        assertTrue(Robolectric.buildActivity(babe_ActivityExit.class).create().get().isFinishing());
    }
}
