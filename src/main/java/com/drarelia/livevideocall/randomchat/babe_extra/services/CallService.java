/*
 * Logs the QuickBlox chat in with the login and password carried in its start intent, and logs out
 * when it is destroyed. startForLogin adds a PendingIntent that gets the login's outcome. Once
 * created, the service listens on the RTC client for new sessions. The first session while none is
 * current becomes the current one and opens the search screen for the call. Any session that
 * arrives while one is current is rejected. onSessionClosed clears the current session only if it
 * is the one that closed.
 */
package com.drarelia.livevideocall.randomchat.babe_extra.services;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.SearchActivity;
import com.quickblox.chat.QBChatService;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;

import utils.CallSessionManager;

/**
 * Keeps the signed-in user logged in to the QuickBlox chat while the video chat runs, and opens
 * the search screen for an incoming call. A start for the login screen answers its pending result
 * with the code 1002 and login_result / login_error_message.
 */
public class CallService extends Service implements QBRTCClientSessionCallbacks {
    /**
     * Result code that answer sends through the login screen's PendingIntent, whether the login
     * succeeded or failed.
     */
    public static final int LOGIN_RESULT_CODE = 1002;
    private static final String EXTRA_LOGIN = "qb_user_login";
    private static final String EXTRA_PASSWORD = "qb_user_password";
    private static final String EXTRA_PENDING_INTENT = "pending_intent";

    public static void start(Context context, QBUser user) {
        context.startService(intent(context, user));
    }

    public static void startForLogin(Activity activity, QBUser user, PendingIntent pendingIntent) {
        activity.startService(intent(activity, user).putExtra(EXTRA_PENDING_INTENT, pendingIntent));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, CallService.class));
    }

    /**
     * The login and password travel as string extras; onStartCommand rebuilds the QBUser from
     * them.
     */
    private static Intent intent(Context context, QBUser user) {
        return new Intent(context, CallService.class)
                .putExtra(EXTRA_LOGIN, user.getLogin())
                .putExtra(EXTRA_PASSWORD, user.getPassword());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Done in onCreate, so the listener is registered once per service instance, while each
        // start only repeats the login.
        QBRTCClient.getInstance(this).addSessionCallbacksListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent means a restart with no intent to give, so there are no credentials and
        // nothing to do.
        if (intent == null) return START_NOT_STICKY;
        PendingIntent pendingIntent = intent.getParcelableExtra(EXTRA_PENDING_INTENT);
        QBUser user = new QBUser(intent.getStringExtra(EXTRA_LOGIN), intent.getStringExtra(EXTRA_PASSWORD));
        QBChatService.getInstance().login(user, new QBEntityCallback<Void>() {
            @Override
            public void onSuccess(Void result, Bundle params) {
                answer(pendingIntent, true, null);
            }

            @Override
            public void onError(QBResponseException e) {
                Log.e("CallService", "chat login failed: " + e.getMessage());
                answer(pendingIntent, false, e.getMessage());
            }
        });
        // If the process is killed, the system restarts the service with this same intent, so the
        // login runs again with the same user.
        return START_REDELIVER_INTENT;
    }

    private void answer(PendingIntent pendingIntent, boolean success, String error) {
        // A plain start has no PendingIntent, so the login outcome goes nowhere.
        if (pendingIntent == null) return;
        Intent result = new Intent().putExtra("login_result", success).putExtra("login_error_message", error);
        try {
            // The result intent fills in the PendingIntent's own, so the receiver reads
            // login_result, and login_error_message when the login fails.
            pendingIntent.send(this, LOGIN_RESULT_CODE, result);
        } catch (PendingIntent.CanceledException e) {
            Log.e("CallService", "login screen gone", e);
        }
    }

    @Override
    public void onReceiveNewSession(QBRTCSession session) {
        CallSessionManager manager = CallSessionManager.getInstance(this);
        // Only one call is held at a time: a second session arriving during a call is refused at
        // once.
        if (manager.getCurrentSession() != null) {
            session.rejectCall(null);
            return;
        }
        manager.setCurrentSession(session);
        // A service must start activities with NEW_TASK; SINGLE_TOP hands the intent to a search
        // screen already on top instead of stacking another.
        startActivity(new Intent(this, SearchActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("isRunForCall", true));
    }

    @Override
    public void onSessionClosed(QBRTCSession session) {
        CallSessionManager manager = CallSessionManager.getInstance(this);
        // Compared by identity, so closing a rejected or older session leaves the current call in
        // place.
        if (session == manager.getCurrentSession()) manager.setCurrentSession(null);
    }

    @Override
    public void onDestroy() {
        QBRTCClient.getInstance(this).removeSessionCallbacksListener(this);
        // The listener is removed before logout, so no new session reaches a service that is going
        // away.
        QBChatService.getInstance().logout();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
