/*
 * Robolectric tests of the random video call flow, run against a local server that setUp starts.
 * Most tests go through connect(), which presses the call button on ConnectActivity1 and starts an
 * asynchronous room request. The tests then check three outcomes of that request: a room opens
 * CallActivity for result, a bad room-server setting shows the invalid-URL dialog, and an
 * unreachable server opens babe_CameraActivity. The last test drives babe_CameraActivity directly.
 * It feeds the screen a video through the babe_Class singleton and reports the other user through
 * the reasons dialog.
 */
package com.drarelia.livevideocall.randomchat.babe_VideoCallLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.VideoView;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_NewAdsCode.VideoItem;
import com.drarelia.livevideocall.randomchat.babe_activity.babe_ActivityMain;
import com.drarelia.livevideocall.randomchat.babe_activity.babe_CameraActivity;
import com.drarelia.livevideocall.randomchat.babe_library.RippleBackground;
import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.StandInServer;
import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class RoomCallTest {
    private Application app;
    /**
     * Shared with the tests so they can read which room the server handed out to each device ID.
     */
    private StandInServer server;

    /**
     * Resets the server and ad state so rooms and ads left by an earlier test don't leak in. The
     * ANDROID_ID set here is the key the first test later looks up in server.roomsByDevice. The
     * permissions are granted before any activity is built, so setup() finds them already held.
     */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
        MainLooper.resetAds();
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-9");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Checks the ripple first (a 3000 ms animator and three child views), then clicks the call
     * button. Afterwards the button reads "Disconnect" and a progress dialog is showing while the
     * room request is pending; callers wait on that request themselves.
     */
    private ConnectActivity1 connect() {
        ConnectActivity1 screen = Robolectric.buildActivity(ConnectActivity1.class).setup().get();
        RippleBackground ripple = screen.findViewById(R.id.content1);
        assertEquals(3000, ripple.rippleAnimator.getDuration());
        assertEquals(3, ripple.getChildCount());
        screen.findViewById(R.id.imgBtnMakeCall).performClick();
        assertEquals("Disconnect", screen.makeCallButton.getText().toString());
        assertTrue(screen.progressDialog.isShowing());
        return screen;
    }

    @Test
    public void theCallButtonGetsARoomAndOpensTheRoomCallWhoseResultEndsTheScreen() {
        ConnectActivity1 screen = connect();
        // The room request completes asynchronously, so the looper is idled repeatedly until a
        // start-for-result appears; a single idle could check too early.
        MainLooper.idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult call = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CallActivity.class.getName(), call.intent.getComponent().getClassName());
        // The expected room ID is built from whatever number the server gave "device-9". For
        // example, room 42 gives "Videocall_42".
        int room = server.roomsByDevice.get("device-9");
        assertEquals("Videocall_" + room, call.intent.getStringExtra("org.appspot.apprtc.ROOMID"));
        // The default is false, so this passes only if the extra was put as true.
        assertTrue(call.intent.getBooleanExtra("org.appspot.apprtc.VIDEO_CALL", false));
        // The default is true, so this passes only if the extra is present and explicitly false.
        assertFalse(call.intent.getBooleanExtra("org.appspot.apprtc.DISABLE_WEBRTC_GAIN_CONTROL", true));
        assertEquals("https://appr.tc", call.intent.getDataString());
        assertFalse(screen.progressDialog.isShowing());

        // Builds CallActivity from the exact intent that was started, proving the screen reads
        // those extras; its room label shows the same ID.
        CallActivity roomCall = Robolectric.buildActivity(CallActivity.class, call.intent).setup().get();
        assertEquals("Videocall_" + room, ((TextView) roomCall.findViewById(R.id.txtRoom)).getText().toString());
        roomCall.findViewById(R.id.btnHangUp).performClick();
        assertTrue(roomCall.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(roomCall).getResultCode());
        // Robolectric does not route a result between two separately built activities, so the OK
        // result is handed to the connect screen by hand; receiving it makes that screen finish.
        shadowOf(screen).receiveResult(call.intent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anInvalidRoomServerSettingShowsTheInvalidUrlDialog() {
        // Uses commit() so the value is written synchronously, before connect() builds the screen
        // that reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_room_server_url_key), "not a room server").commit();
        ConnectActivity1 screen = connect();
        // If no alert dialog or title exists yet, String.valueOf turns the null title into "null",
        // so the check just fails until the invalid-URL dialog appears.
        MainLooper.idleUntil(() -> app.getString(R.string.invalid_url_title).equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog invalid = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog message ends with the rejected setting, and no call screen is started.
        assertTrue(shadowOf(invalid).getMessage().toString().endsWith("not a room server"));
        assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void aFailedRequestOpensTheMatchScreen() throws Exception {
        // A server stopped straight away gives a base address with nothing behind it. Pointing the
        // randomchat.server.room property there makes the room request fail.
        StandInServer stopped = new StandInServer();
        stopped.stop();
        String room = System.getProperty("randomchat.server.room");
        System.setProperty("randomchat.server.room", stopped.base + "room/new");
        try {
            ConnectActivity1 screen = connect();
            // On failure the match screen is opened with a plain startActivity, not for result.
            MainLooper.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
            assertEquals(babe_CameraActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restoring the property in finally keeps a failed assertion from sending later tests
            // to the dead address.
            System.setProperty("randomchat.server.room", room);
        }
    }

    @Test
    public void theMatchScreenPlaysAVideoAndAReportReasonReturnsToTheMatchingScreen() {
        VideoItem video = new VideoItem();
        video.setVideoName("file:///videos/stranger.mp4");
        // The match screen reads its video from the shared babe_Class singleton, so a one-item
        // list is put there before the activity is built.
        babe_Class.getInstance().videoList = new ArrayList<>();
        babe_Class.getInstance().videoList.add(video);
        babe_CameraActivity match = Robolectric.buildActivity(babe_CameraActivity.class).setup().get();
        assertTrue(match.shimmerText.isShimmering());
        VideoView player = match.findViewById(R.id.mpw_video_player);
        assertEquals("file:///videos/stranger.mp4", shadowOf(player).getVideoURIString());
        // this device has no front camera
        SurfaceView preview = match.findViewById(R.id.surfaceView1);
        // Each surface callback is invoked directly with create and then destroy, so the camera
        // open and release code both run; the camera field is null afterwards.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
            callback.surfaceDestroyed(preview.getHolder());
        }
        assertNull(match.camera);

        // On this screen the switch-camera button opens the report-reasons dialog.
        match.findViewById(R.id.button_call_switch_camera).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.tvharassment).performClick();
        // Idling lets work posted by the reason click run before the toast and the next started
        // activity are read.
        ShadowLooper.idleMainLooper();
        assertEquals("We Will take Action Soon", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(match).getNextStartedActivity();
        assertEquals(babe_ActivityMain.class.getName(), back.getComponent().getClassName());
        assertTrue(match.isFinishing());
    }
}
