/*
 * Shows a simulated incoming call. It saves the current ringer mode and volumes, posts an ongoing
 * notification, mutes the alarm and music streams, and plays the default ringtone with vibration.
 * Touching the call button reveals the answer, decline and text icons. Dragging more than 200
 * pixels right answers; a 200-pixel drag left, up or down declines. Answering stops the ringing,
 * acquires the proximity wake lock and a second later starts ActivityCamera in a cleared task.
 * onDestroy undoes the audio changes and, when the wake lock is not held, posts a missed-call
 * notification, so the lock also marks an answered call.
 */
package com.drarelia.livevideocall.randomchat.babe_FakeCall;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarelia.livevideocall.randomchat.R;


import androidx.core.app.NotificationCompat;

public class ActivityFakeRinger extends AppCompatActivity {

    public ImageButton answerButton;
    public RelativeLayout actionButtonsLayout;
    public TextView callStatusView;
    public ImageButton callButton;
    public AnimationDrawable ballAnimation = null;
    public ImageButton declineButton;
    public ImageButton textButton;
    public ImageView ringView;
    public Ringtone ringtone;
    public Vibrator vibrator;
    public NotificationManager notificationManager;
    public Resources resources;
    public AudioManager audioManager;
    /**
     * Acquired only on answering; onDestroy reads isHeld to tell an answered call from a missed
     * one.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * This and the two volumes below are captured before any audio change, so onDestroy can
     * restore them.
     */
    public int savedRingerMode;
    public int savedRingVolume;
    public int savedMusicVolume;
    public String callerName;
    public String phoneNumber;
    public String videoPath;

    /**
     * Forwarded to ActivityCamera as the call extra.
     */
    public boolean isCall = true;
    /**
     * Read from the intent and forwarded unchanged to ActivityCamera.
     */
    public int position;
    /** The notification channel of the ringing and missed-call notifications. */
    public static final String CHANNEL_ID = "fake_call";

    /**
     * Finishing runs onDestroy, which posts a missed-call notification when the call was never
     * answered.
     */
    public void onClickEndCall(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this comes first.
        getWindow().requestFeature(8);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_fake_ringer);
        Window window = getWindow();
        String actionType = CHANNEL_ID;
        // On releases before O, the channel id given to the builder is ignored.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, actionType);
        final Animation animExpand = AnimationUtils.loadAnimation(this, R.anim.babe_ring_expand);
        final Animation animShrink = AnimationUtils.loadAnimation(this, R.anim.babe_ring_shrink);
        getContentResolver();
        this.resources = getResources();
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On O and later, a notification posted to a channel that does not exist is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) this.notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Calls", NotificationManager.IMPORTANCE_HIGH));
        // Turns the screen off near the ear once it is acquired on answering.
        this.wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Tag");
        this.savedRingerMode = this.audioManager.getRingerMode();
        this.savedRingVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_RING);
        this.savedMusicVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.actionButtonsLayout = findViewById(R.id.callActionButtons);
        this.callButton = findViewById(R.id.callActionButton);
        this.answerButton = findViewById(R.id.callActionAnswer);
        this.declineButton = findViewById(R.id.callActionDecline);
        this.textButton = findViewById(R.id.callActionText);
        this.callStatusView = findViewById(R.id.callStatus);
        this.ringView = findViewById(R.id.ring);
        ImageView ball = findViewById(R.id.ball);
        // The ball's background must be an AnimationDrawable, or this cast throws.
        this.ballAnimation = (AnimationDrawable) ball.getBackground();
        this.ballAnimation.start();
        this.callerName = getIntent().getStringExtra("name");
        this.phoneNumber = getIntent().getStringExtra("number");
        ((TextView) findViewById(R.id.callerName)).setText(this.callerName);
        ((TextView) findViewById(R.id.phoneNumber)).setText(this.phoneNumber);
        String path = getIntent().getStringExtra("path");
        this.videoPath = getIntent().getStringExtra("videoPath");
        this.position = getIntent().getIntExtra("position", 0);

        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Not reference counted, so a single release in onDestroy frees the lock however often
        // acquire ran.
        this.wakeLock.setReferenceCounted(false);
        mBuilder.setSmallIcon(R.drawable.babe_ic_call);
        // An ongoing notification cannot be swiped away. Id 1001 is cancelled
        // in onDestroy.
        mBuilder.setOngoing(true);
        mBuilder.setContentTitle(this.callerName);
        mBuilder.setColor(Color.rgb(4, 137, 209));
        mBuilder.setContentText(this.resources.getString(R.string.babe_incoming_call));
        this.notificationManager.notify(1001, mBuilder.build());
        // Both are unmuted in onDestroy.
        this.audioManager.setStreamMute(AudioManager.STREAM_ALARM, true);
        this.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        this.callButton.setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture coordinates: a press sets the origin, and each move is compared with it.
            public float downX = 0.0f, moveX = 0.0f;
            public float downY = 0.0f, moveY = 0.0f;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();

                // Pressing swaps the call button for the three action icons and expands the ring.
                if (action == MotionEvent.ACTION_DOWN) {
                    this.downX = event.getX();
                    this.downY = event.getY();
                    ActivityFakeRinger.this.ringView.startAnimation(animExpand);
                    ActivityFakeRinger.this.ballAnimation.stop();
                    ActivityFakeRinger.this.answerButton.setVisibility(View.VISIBLE);
                    ActivityFakeRinger.this.declineButton.setVisibility(View.VISIBLE);
                    ActivityFakeRinger.this.textButton.setVisibility(View.VISIBLE);
                    ActivityFakeRinger.this.callButton.setVisibility(View.INVISIBLE);
                } else if (action == MotionEvent.ACTION_MOVE) {
                    this.moveX = event.getX();
                    this.moveY = event.getY();
                    // Each move rereads the name and number extras, which the delayed answer task
                    // captures. Example: down at x 100 and a move to x 350 gives 350 - 200 = 150 >
                    // 100, which answers. Down at x 400 and a move to x 150 gives 150 + 200 = 350
                    // < 400, which declines.
                    Intent intent = getIntent();
                    String name = intent.getStringExtra("name");
                    final String number = intent.getStringExtra("number");
                    // swipe right answers, any other direction declines
                    if (this.moveX - 200.0f > this.downX) {
                        // Ringing stops at once; the view changes wait for the delayed task.
                        ActivityFakeRinger.this.stopRinging();
                        // Answered once: the rest of this gesture's move events are not handled.
                        ActivityFakeRinger.this.callButton.setOnTouchListener(null);

                        // The answer UI is removed and ActivityCamera started after 1000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityFakeRinger.this.actionButtonsLayout.removeView(ActivityFakeRinger.this.callButton);
                                ActivityFakeRinger.this.actionButtonsLayout.removeView(ActivityFakeRinger.this.ringView);
                                ActivityFakeRinger.this.actionButtonsLayout.removeView(ActivityFakeRinger.this.answerButton);
                                ActivityFakeRinger.this.actionButtonsLayout.removeView(ActivityFakeRinger.this.declineButton);
                                ActivityFakeRinger.this.callStatusView.setText("");
                                // Holding the lock marks the call as answered when onDestroy
                                // checks it.
                                ActivityFakeRinger.this.wakeLock.acquire();

                                Intent fakeCallStartIntent = new Intent(ActivityFakeRinger.this, ActivityCamera.class);
                                // This task is cleared, so this activity's onDestroy runs.
                                fakeCallStartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                fakeCallStartIntent.putExtra("name", name);
                                fakeCallStartIntent.putExtra("number", number);
                                fakeCallStartIntent.putExtra("call", ActivityFakeRinger.this.isCall);
                                fakeCallStartIntent.putExtra("fake", "yes");
                                fakeCallStartIntent.putExtra("position", ActivityFakeRinger.this.position);
                                fakeCallStartIntent.putExtra("videoPath", ActivityFakeRinger.this.videoPath);
                                ActivityFakeRinger.this.startActivity(fakeCallStartIntent);
                            }
                        }, 1000);
                    } else if (this.moveX + 200.0f < this.downX) {
                        ActivityFakeRinger.this.stopRinging();
                        ActivityFakeRinger.this.finish();
                    } else if (this.moveY + 200.0f < this.downY) {
                        ActivityFakeRinger.this.stopRinging();
                        ActivityFakeRinger.this.finish();
                    } else if (this.moveY - 200.0f > this.downY) {
                        ActivityFakeRinger.this.stopRinging();
                        ActivityFakeRinger.this.finish();
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    ActivityFakeRinger.this.answerButton.setVisibility(View.INVISIBLE);
                    ActivityFakeRinger.this.declineButton.setVisibility(View.INVISIBLE);
                    ActivityFakeRinger.this.textButton.setVisibility(View.INVISIBLE);
                    ActivityFakeRinger.this.ringView.startAnimation(animShrink);
                    ActivityFakeRinger.this.ballAnimation.stop();
                    ActivityFakeRinger.this.callButton.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the event to the button's own touch handling as well.
                return false;
            }
        });

        Context applicationContext = getApplicationContext();
        Animation pulse = AnimationUtils.loadAnimation(applicationContext, R.anim.babe_call_status_pulse);
        this.callStatusView.startAnimation(pulse);

        // The device's default ringtone.
        Uri defaultRingtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        this.ringtone = RingtoneManager.getRingtone(getApplicationContext(), defaultRingtone);
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        this.ringtone.play();
        // The pattern waits 1000 ms, vibrates 1000 ms, and so on. Repeat index 0 loops the whole
        // pattern until stopRinging cancels it.
        this.vibrator.vibrate(new long[]{1000, 1000, 1000, 1000, 1000}, 0);

    }

    /**
     * Runs on answer or decline and again in onDestroy, so it can run twice for one call.
     */
    public void stopRinging() {
        this.vibrator.cancel();
        this.ringtone.stop();
    }

    @Override
    public void onBackPressed() {
        // Back acts like declining: the screen finishes, and onDestroy reports a missed call
        // unless the call was answered.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cleanup steps run in this order; a refused ringer change does not stop the rest.
        try {
            this.notificationManager.cancel(1001);
            // An answered call holds the wake lock, and is not missed.
            if (!this.wakeLock.isHeld()) showMissedCallNotification();
            // The isHeld check above must come before this release, or every call would look
            // missed.
            this.wakeLock.release();
            try {
                // Changing the ringer mode can throw SecurityException when the app lacks Do Not
                // Disturb access.
                this.audioManager.setRingerMode(this.savedRingerMode);
                this.audioManager.setStreamVolume(AudioManager.STREAM_RING, this.savedRingVolume, 0);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            stopRinging();
            // These undo the mutes from onCreate and restore the music volume saved there.
            this.audioManager.setStreamMute(AudioManager.STREAM_ALARM, false);
            this.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.savedMusicVolume, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts notification 1002, cancelled when tapped, and tapping it opens the call log.
     * PendingIntents must be immutable on recent releases.
     */
    public final void showMissedCallNotification() {
        // Uses the same channel as the ringing notification.
        NotificationCompat.Builder mBuilderMissedCall = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilderMissedCall.setSmallIcon(android.R.drawable.stat_notify_missed_call);
        mBuilderMissedCall.setContentTitle(this.callerName);
        mBuilderMissedCall.setContentText(this.resources.getString(R.string.babe_missed_call));
        mBuilderMissedCall.setColor(Color.rgb(4, 137, 209));
        mBuilderMissedCall.setAutoCancel(true);

        // The calls directory MIME type makes this intent open the call log list.
        Intent callLogIntent = new Intent(Intent.ACTION_VIEW);
        callLogIntent.setType("vnd.android.cursor.dir/calls");
        mBuilderMissedCall.setContentIntent(PendingIntent.getActivity(this, 0, callLogIntent, PendingIntent.FLAG_IMMUTABLE));

        callLogIntent.setType("vnd.android.cursor.dir/calls");
        this.notificationManager.notify(1002, mBuilderMissedCall.build());
    }
}
