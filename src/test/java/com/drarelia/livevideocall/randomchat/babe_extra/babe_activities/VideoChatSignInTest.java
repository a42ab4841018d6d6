/*
 * Drives sign-in, the random-match search and the call screens end to end against StandInServer,
 * whose matchUsers map holds the match server's users keyed by device id. Each test starts from
 * setUp's state: a reset server and ad state, a fresh random ANDROID_ID, no current call session,
 * a logged-out chat, and camera and microphone granted. The helpers build the signed-in state in a
 * set order: sign up, save the credentials, register this device on the match server, add a
 * searching stranger, then run CallService and wait for the chat login. Each CallService a test
 * runs is kept in services so tearDown destroys it.
 */
package com.drarelia.livevideocall.randomchat.babe_extra.babe_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_extra.services.CallService;
import com.quickblox.auth.session.QBSettings;
import com.quickblox.chat.QBChatService;
import com.quickblox.messages.QBPushNotifications;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import prefs.SharedPrefsHelper;
import standin.StandInServer;
import testsupport.MainLooper;
import utils.CallSessionManager;
import utils.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class VideoChatSignInTest {
    private Application app;
    private StandInServer server;
    /**
     * Every controller that runStartedCallService builds lands here, so tearDown can destroy all
     * of them after the test, whether it passed or failed.
     */
    private final List<ServiceController<CallService>> services = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
        MainLooper.resetAds();
        app = RuntimeEnvironment.getApplication();
        // A new random ANDROID_ID per test gives each test its own key in server.matchUsers, which
        // the tests read through androidId().
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + UUID.randomUUID());
        // No call session or chat login may carry over from an earlier test, because several tests
        // wait for a session to appear or for isLoggedIn to turn true.
        CallSessionManager.getInstance(app).setCurrentSession(null);
        QBChatService.getInstance().logout();
        // Granting both permissions up front lets any check for them pass without a request
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private String androidId() {
        return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Runs the service that the screen started, as Android would. */
    private ServiceController<CallService> runStartedCallService() {
        // Robolectric only records startService calls, so the next recorded intent is taken from
        // the application and the service is built from it, running onCreate and then
        // onStartCommand.
        Intent started = shadowOf(app).getNextStartedService();
        // Fails the test when the next recorded start is some other service.
        assertEquals(CallService.class.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1 are what a first start delivers.
        ServiceController<CallService> service = Robolectric.buildService(CallService.class, started).create().startCommand(0, 1);
        services.add(service);
        return service;
    }

    @After
    public void tearDown() {
        for (ServiceController<CallService> service : services) service.destroy();
    }

    /** A signed-in user of this device, as the sign-in leaves it, and a second user searching. */
    private QBUser signedInWithAStrangerSearching() throws Exception {
        // The four saved keys and the device id in the VideoChatApp preferences reproduce what
        // sign-in stores, so a test can open the search screen without going through the form.
        QBUser me = new QBUser("me-" + UUID.randomUUID(), "UserPass1");
        me.setFullName("Me");
        QBUsers.signUp(me).perform();
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        prefs.save("qb_user_id", me.getId());
        prefs.save("qb_user_login", me.getLogin());
        prefs.save("qb_user_password", me.getPassword());
        prefs.save("qb_user_full_name", me.getFullName());
        app.getSharedPreferences("VideoChatApp", 0).edit().putString("ANDROID_ID", androidId()).commit();
        StandInServer.MatchUser mine = new StandInServer.MatchUser();
        mine.qbId = String.valueOf(me.getId());
        // Registers this device on the match server under its ANDROID_ID with the new user's
        // QuickBlox id.
        server.matchUsers.put(androidId(), mine);

        QBUser stranger = searchingStranger("other-device");
        CallService.start(app, me);
        runStartedCallService();
        // Chat login completes on another thread, so the looper is pumped until it reports logged
        // in.
        MainLooper.idleUntil(() -> QBChatService.getInstance().isLoggedIn());
        return stranger;
    }

    /** Another user, signed up and searching on the random-match server from the given device. */
    private QBUser searchingStranger(String device) throws Exception {
        QBUser stranger = new QBUser("stranger-" + UUID.randomUUID(), "secret");
        stranger.setFullName("Stranger of " + device);
        QBUsers.signUp(stranger).perform();
        StandInServer.MatchUser searching = new StandInServer.MatchUser();
        searching.qbId = String.valueOf(stranger.getId());
        // The search can only match a user whose searching flag is set, and a match clears the
        // flag, as aSearchStartsACallWithTheStrangerWhoIsSearching checks.
        searching.searching = true;
        server.matchUsers.put(device, searching);
        return stranger;
    }

    @Test
    public void signInWithANicknameRegistersTheUserAndOpensTheSearch() {
        babe_LoginActivity login = Robolectric.buildActivity(babe_LoginActivity.class).setup().get();
        // The chat configuration loads asynchronously, and the application id is only checked once
        // it has arrived.
        MainLooper.idleUntil(() -> login.chatConfig != null);
        assertEquals("100001", QBSettings.getInstance().getApplicationId());

        ((EditText) login.findViewById(R.id.user_name)).setText("Nick");
        login.findViewById(R.id.btn_next).performClick();
        // Next does not log in directly: it starts CallService, which the test then runs before
        // waiting for its chat login.
        MainLooper.idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        runStartedCallService();
        MainLooper.idleUntil(() -> QBChatService.getInstance().isLoggedIn());
        // Android hands the chat login's answer to the screen's pending result; Robolectric
        // cannot make one, so the test delivers it.
        shadowOf(login).callOnActivityResult(1002, CallService.LOGIN_RESULT_CODE, new Intent().putExtra("login_result", true));
        // Registration reaches the match server asynchronously, and a qbId on this device's entry
        // marks it done. Only after that does the screen finish.
        MainLooper.idleUntil(() -> server.matchUsers.get(androidId()).qbId != null);
        MainLooper.idleUntil(() -> login.isFinishing());

        StandInServer.MatchUser registered = server.matchUsers.get(androidId());
        assertEquals("Nick", registered.name);
        assertEquals(String.valueOf(login.qbUser.getId()), registered.qbId);
        assertTrue(QBChatService.getInstance().isLoggedIn());
        // getNextStartedActivity removes the intent it returns, so each started screen can be read
        // only once.
        assertEquals(SearchActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(login.qbUser.getLogin(), SharedPrefsHelper.getInstance().getQbUser().getLogin());
    }

    @Test
    public void aRegistrationThatTheMatchServerRefusesBringsTheFormBack() {
        babe_LoginActivity login = Robolectric.buildActivity(babe_LoginActivity.class).setup().get();
        MainLooper.idleUntil(() -> login.chatConfig != null);
        ((EditText) login.findViewById(R.id.user_name)).setText("Nick");
        login.findViewById(R.id.btn_next).performClick();
        MainLooper.idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        runStartedCallService();
        MainLooper.idleUntil(() -> QBChatService.getInstance().isLoggedIn());
        // The match server's users are emptied just before the login result arrives, and that is
        // what makes the registration fail in this test.
        server.matchUsers.clear();
        shadowOf(login).callOnActivityResult(1002, CallService.LOGIN_RESULT_CODE, new Intent().putExtra("login_result", true));
        MainLooper.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals("Something went wrong!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(android.view.View.VISIBLE, login.userContainer.getVisibility());
        assertEquals(android.view.View.GONE, login.progressIndicator.getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        babe_LoginActivity login = Robolectric.buildActivity(babe_LoginActivity.class).setup().get();
        // No name is typed and chatConfig is not awaited. The empty name is refused at once, so
        // the dialog already exists without pumping the looper, and the server gets no entry for
        // this device.
        login.findViewById(R.id.btn_next).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Username Requires", shadowOf(alert).getTitle().toString());
        assertNull(server.matchUsers.get(androidId()));
    }

    @Test
    public void aSearchStartsACallWithTheStrangerWhoIsSearching() throws Exception {
        QBUser stranger = signedInWithAStrangerSearching();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.tvFindStranger).performClick();
        // A search spends one coin. With nothing saved the count is 10, so it reads 9 afterwards.
        assertEquals(9, PrefUtils.getInt("COIN", 10, app));
        MainLooper.idleUntil(() -> CallSessionManager.getInstance(app).getCurrentSession() != null);

        QBRTCSession session = CallSessionManager.getInstance(app).getCurrentSession();
        assertEquals(Collections.singletonList(stranger.getId()), session.getOpponents());
        assertFalse(server.matchUsers.get("other-device").searching);
        assertTrue(PrefUtils.getBoolean("BUSY", false, app));
        // The last sent event is the one checked, because earlier steps may have sent other
        // events.
        assertTrue(QBPushNotifications.getSentEvents().get(QBPushNotifications.getSentEvents().size() - 1)
                .getUserIds().contains(stranger.getId()));
        Intent call = shadowOf(search).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        // The default is true, so the assertion only passes when the extra is present and false,
        // marking an outgoing call.
        assertFalse(call.getBooleanExtra(CallActivity.EXTRA_IS_INCOMING_CALL, true));
    }

    @Test
    public void nextOnAMatchedCallSearchesAgainAndCallsTheNextStranger() throws Exception {
        signedInWithAStrangerSearching();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.tvFindStranger).performClick();
        MainLooper.idleUntil(() -> CallSessionManager.getInstance(app).getCurrentSession() != null);
        // The call screen is built from the intent the search started, as Android would open it.
        CallActivity call = Robolectric.buildActivity(CallActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        // The first stranger stopped searching when matched, so the next search can only find this
        // new one.
        QBUser next = searchingStranger("third-device");

        call.findViewById(R.id.btn_next).performClick();
        // Finishing is checked before the looper runs. The call screen closes at once while the
        // new search continues on the looper.
        assertTrue(call.isFinishing());
        MainLooper.idleUntil(() -> CallSessionManager.getInstance(app).getCurrentSession() != null);
        assertEquals(Collections.singletonList(next.getId()), CallSessionManager.getInstance(app).getCurrentSession().getOpponents());
        assertFalse(server.matchUsers.get("third-device").searching);
        assertEquals(CallActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anIncomingCallReopensTheSearchAndOpensTheCallScreen() throws Exception {
        QBUser stranger = signedInWithAStrangerSearching();
        // The incoming session from the stranger to this user has an effect the next lines read
        // without pumping the looper, so the app reacts to it synchronously.
        QBRTCSession incoming = QBRTCClient.getInstance(app).receiveSession(stranger.getId(),
                Collections.singletonList(SharedPrefsHelper.getInstance().getQbUser().getId()),
                QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO);
        Intent reopened = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), reopened.getComponent().getClassName());
        assertTrue(reopened.getBooleanExtra("isRunForCall", false));
        assertEquals(incoming, CallSessionManager.getInstance(app).getCurrentSession());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, reopened).setup().get();
        Intent call = shadowOf(search).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        // The default is false here, the mirror of the outgoing test, so the extra must be present
        // and true.
        assertTrue(call.getBooleanExtra(CallActivity.EXTRA_IS_INCOMING_CALL, false));

        CallActivity screen = Robolectric.buildActivity(CallActivity.class, call).setup().get();
        TextView name = screen.findViewById(R.id.opponent_name);
        // The opponent's name arrives asynchronously, so the test waits for any text before
        // comparing it with the stranger's full name.
        MainLooper.idleUntil(() -> name.length() > 0);
        assertEquals(stranger.getFullName(), name.getText().toString());
    }

    @Test
    public void backLeavesTheSearchAndReturnsToSignIn() throws Exception {
        signedInWithAStrangerSearching();
        // me is read before leaving, so it keeps its id after the saved user is cleared, which the
        // last assertion relies on.
        QBUser me = SharedPrefsHelper.getInstance().getQbUser();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Marks this device as searching so that leaving the search can be seen to clear the flag.
        server.matchUsers.get(androidId()).searching = true;
        search.findViewById(R.id.tvTermsCondition).performClick();
        assertEquals("Policy violators will be banned", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        search.onBackPressed();
        MainLooper.idleUntil(() -> !server.matchUsers.get(androidId()).searching);
        assertTrue(search.isFinishing());
        assertTrue(PrefUtils.getBoolean("BUSY", false, app));
        assertFalse(SharedPrefsHelper.getInstance().hasQbUser());
        assertEquals(CallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(babe_LoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // The account is removed asynchronously, so sign-in is retried until it throws, and the
        // throw is taken as the account being gone.
        MainLooper.idleUntil(() -> {
            try {
                QBUsers.signIn(me).perform();
                return false;
            } catch (Exception deleted) {
                return true;
            }
        });
        assertNotNull(me.getId());
    }
}
