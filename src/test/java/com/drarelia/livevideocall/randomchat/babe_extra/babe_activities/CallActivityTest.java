/*
 * Robolectric tests for CallActivity, the video call screen, run with the QuickBlox SDK classes
 * against the StandInServer. setUp stores an ANDROID_ID of "device-1" in the VideoChatApp
 * preferences, registers a match user with balance 7 under that id and signs up a stranger to
 * call. The open helper hands a session to CallSessionManager, calls CallActivity.start, and
 * builds the screen from the intent that start launched. The tests then check session states, the
 * screen's views and buttons, and the users table written to the local database.
 */
package com.drarelia.livevideocall.randomchat.babe_extra.babe_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarelia.livevideocall.randomchat.R;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.BaseSession;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.UUID;

import db.DbHelper;
import standin.StandInServer;
import testsupport.MainLooper;
import utils.CallSessionManager;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    private Application app;
    private QBUser stranger;

    @Before
    public void setUp() throws Exception {
        StandInServer server = StandInServer.start();
        server.reset();
        MainLooper.resetAds();
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the device id is readable before any screen starts; it
        // links this device to the match user added below.
        app.getSharedPreferences("VideoChatApp", 0).edit().putString("ANDROID_ID", "device-1").commit();
        StandInServer.MatchUser me = new StandInServer.MatchUser();
        // The balance of 7 is what the call screen is later expected to show.
        me.balance = 7;
        server.matchUsers.put("device-1", me);
        // A random suffix gives the stranger a distinct login on every run.
        stranger = new QBUser("stranger-" + UUID.randomUUID(), "secret");
        stranger.setFullName("Stranger");
        QBUsers.signUp(stranger).perform();
    }

    /** Opens the call screen as the search screen does, for a session it placed or received. */
    private CallActivity open(QBRTCSession session, boolean incoming) {
        // The screen takes its session from CallSessionManager, so it must be set before the
        // screen starts.
        CallSessionManager.getInstance(app).setCurrentSession(session);
        CallActivity.start(app, incoming);
        // start launches from the application context, so the intent is taken from the
        // application's started-activity queue, with the incoming flag on it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        CallActivity screen = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        // Work the screen posted during setup runs before the helper returns.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * An outgoing video session with the stranger as its only opponent.
     */
    private QBRTCSession placedCall() {
        return QBRTCClient.getInstance(app).createNewSessionWithOpponents(
                Collections.singletonList(stranger.getId()), QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO);
    }

    private View find(CallActivity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void showsTheStrangersNameAndTheBalanceAndSavesTheUsers() {
        QBRTCSession session = placedCall();
        CallActivity screen = open(session, false);
        // A call this side placed stays pending after the screen opens.
        assertEquals(BaseSession.QBRTCSessionState.QB_RTC_SESSION_PENDING, session.getState());
        // The balance arrives after an asynchronous fetch, so the test waits for the label to fill
        // before checking the value 7.
        MainLooper.idleUntil(() -> ((TextView) find(screen, R.id.tv_balance)).length() > 0);
        assertEquals("7", ((TextView) find(screen, R.id.tv_balance)).getText().toString());
        assertEquals("Stranger", ((TextView) find(screen, R.id.opponent_name)).getText().toString());

        // Opening the call must save the opponent's full name and id as a row in the local users
        // table.
        try (Cursor users = new DbHelper(app).getReadableDatabase().rawQuery("SELECT userFullName, userID FROM users", null)) {
            assertTrue(users.moveToFirst());
            assertEquals("Stranger", users.getString(0));
            assertEquals((int) stranger.getId(), users.getInt(1));
        }
    }

    @Test
    public void incomingNewSessionIsAcceptedAndAnyOtherHangsUp() {
        QBRTCSession incoming = QBRTCClient.getInstance(app).receiveSession(stranger.getId(),
                Collections.singletonList(0), QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO);
        CallActivity screen = open(incoming, true);
        assertEquals(BaseSession.QBRTCSessionState.QB_RTC_SESSION_CONNECTING, incoming.getState());
        assertFalse(screen.isFinishing());

        QBRTCSession stale = QBRTCClient.getInstance(app).receiveSession(stranger.getId(),
                Collections.singletonList(0), QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO);
        // Starting this second session first means it is no longer new, so opening it must hang it
        // up, close it and finish the screen.
        stale.startCall(Collections.emptyMap());
        assertTrue(open(stale, true).isFinishing());
        assertEquals(BaseSession.QBRTCSessionState.QB_RTC_SESSION_CLOSED, stale.getState());
    }

    @Test
    public void endCallHangsUpAndClosesTheScreen() {
        QBRTCSession session = placedCall();
        CallActivity screen = open(session, false);
        find(screen, R.id.toggle_mic).performClick();
        // The mic toggle disables the local audio track of the session itself.
        assertFalse(session.getMediaStreamManager().getLocalAudioTrack().enabled());

        find(screen, R.id.button_hangup_call).performClick();
        // Hang-up disables its button, closes the session, clears the manager's current session
        // and finishes the screen.
        assertFalse(find(screen, R.id.button_hangup_call).isEnabled());
        assertEquals(BaseSession.QBRTCSessionState.QB_RTC_SESSION_CLOSED, session.getState());
        assertNull(CallSessionManager.getInstance(app).getCurrentSession());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aReportReasonPressesNext() {
        QBRTCSession session = placedCall();
        CallActivity screen = open(session, false);
        find(screen, R.id.btn_report).performClick();
        android.app.Dialog report = ShadowDialog.getLatestDialog();
        // Picking a report reason closes the dialog and ends the call as the next button would.
        report.findViewById(R.id.tvharassment).performClick();
        assertFalse(report.isShowing());
        assertEquals(BaseSession.QBRTCSessionState.QB_RTC_SESSION_CLOSED, session.getState());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cameraSwitchFlipsTheIcon() {
        CallActivity screen = open(placedCall(), false);
        ImageView toggle = (ImageView) find(screen, R.id.toggle_camera);
        toggle.performClick();
        // The switch takes effect through posted work, so the looper is idled before the icon is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.babe_ic_camera_rear_white_24dp, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.babe_ic_camera_front_white_24dp, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void offlineShowsTheNotificationStrip() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        CallActivity screen = open(placedCall(), false);
        // With no active network the notification strip is attached inside fragment_container and
        // shows the network error string.
        assertTrue(screen.notificationView.getParent() == find(screen, R.id.fragment_container));
        assertEquals(app.getString(R.string.babe_network_error),
                ((TextView) screen.notificationView.findViewById(R.id.notification)).getText().toString());
    }
}
