/*
 * Shows one contact's details and lets the user pick a time for a fake incoming video call. The
 * name, number, photo path, list position and video path arrive as intent extras. The time-set
 * listener fills the shared myCalender, and the video-call button hands that time to AlarmManager,
 * whose broadcast reaches MyBroadcastReceiver and then the ringing screen. Without a network
 * connection only an error dialog appears and no view is wired, so none of the buttons respond.
 * When the ad setting is on, each opening also counts toward an interstitial ad or triggers one.
 */
package com.drarelia.livevideocall.randomchat.babe_FakeCall;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import app.ads.AdsPrefs;

import debug.DebugLog;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_FakeCall.Receiver.MyBroadcastReceiver;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.util.Calendar;

import ads.AdCounter;

import utils.DialogUtils;
import utils.NetworkUtil;

import database.ContactDbHelper;

import androidx.core.app.BundleCompat;

import ads.NativeAdHelper;

public class ActivitySet_Schedule extends Activity {
    public CircleImageView avatarView;
    public TextView timeView, nameView, numberView, secView;
    public Button editButton;
    public int cPosition;
    public ImageView backButton;
    public ImageView videoCallButton;
    public ContactDbHelper dbHelper;
    /**
     * Sent with the alarm as the "call" extra; nothing in this screen changes it.
     */
    public boolean call = true;
    public String name, number, photoPath, videoPath;
    public DateFormat df = DateFormat.getDateTimeInstance();
    /**
     * Holds the alarm time and starts as the moment of creation, so scheduling without picking a
     * time passes a past moment, which AlarmManager fires at once.
     */
    public Calendar myCalender = Calendar.getInstance();
    public AdsPrefs adc;

    /**
     * The picked hour and minute, today, with the seconds as they were at creation. A time that
     * has already passed today is taken as tomorrow's: created 14:30:15, picked 09:05, gives
     * 09:05:15 the next day.
     */
    public TimePickerDialog.OnTimeSetListener t = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDay,
                              int minute) {
            Calendar now = Calendar.getInstance();
            // Calendar.set with these five fields leaves seconds and milliseconds untouched, which
            // is why the creation-time seconds carry over.
            myCalender.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE), hourOfDay, minute);
            if (myCalender.before(now)) myCalender.add(Calendar.DATE, 1);
            timeView.setText(df.format(myCalender.getTime()));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_set__schedule);

        if (NetworkUtil.isNetworkConnected(ActivitySet_Schedule.this)) {
            adc = new AdsPrefs(ActivitySet_Schedule.this);
            // Status "1" turns ads on, and getExtra_Id is parsed as an integer, throwing if it is
            // not one. AdCounter.count is static and shared across screens: with an extra id of 3
            // and a count starting at 0, openings one to three raise the count, and the fourth
            // shows an interstitial and resets the count.
            if (adc.getAdd_Status().equals("1")) {
                if (AdCounter.count == Integer.parseInt(adc.getExtra_Id())) {
                    AdCounter.count = 0;
                    AdCounter.showInterstitial(ActivitySet_Schedule.this);
                    // Loads the next interstitial right after showing one, so it is ready when the
                    // count comes round again.
                    AdCounter.loadInterstitial(ActivitySet_Schedule.this);
                } else {
                    // A second flag, checked only on openings that are not an interstitial turn,
                    // opens a page in a browser custom tab; the null session binder in the extras
                    // marks the intent as a custom-tab request without a session.
                    if (adc.getQstatus().equals("1")) {
                        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                        Bundle extras = new Bundle();
                        BundleCompat.putBinder(extras,
                                "android.support.customtabs.extra.SESSION", null);
                        customTabsIntent.putExtras(extras);
                        customTabsIntent.putExtra(
                                "android.support.customtabs.extra.TOOLBAR_COLOR",
                                ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                        customTabsIntent.putExtra(
                                "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",
                                true);
                        customTabsIntent.setPackage("com.android.chrome");
                        // NEW_TASK is needed because the launch goes through the application
                        // context rather than this activity.
                        customTabsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        customTabsIntent.setData(Uri.parse("http://380.game.example/"));
                        try {
                            ContextCompat.startActivity(getApplicationContext(), customTabsIntent,
                                    null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    // Counts this opening whether or not the page was launched.
                    AdCounter.count++;
                }
                FrameLayout nativeAdContainer2 = findViewById(R.id.nativeAdContainer2);
                NativeAdHelper.loadNativeBannerAd(this, nativeAdContainer2);
            }

            dbHelper = new ContactDbHelper(this);
            dbHelper.getWritableDatabase();
            getIntent().getIntExtra("imageid", 20);
            int version = ContactDbHelper.dbVersion;
            name = getIntent().getStringExtra("name");
            number = getIntent().getStringExtra("number");
            photoPath = getIntent().getStringExtra("path");
            cPosition = getIntent().getIntExtra("position", 0);
            videoPath = getIntent().getStringExtra("videoPath");
            avatarView = findViewById(R.id.userrpo);
            videoCallButton = findViewById(R.id.videoCall);
            nameView = findViewById(R.id.sname);
            numberView = findViewById(R.id.snumber);
            secView = findViewById(R.id.sec);
            backButton = findViewById(R.id.back);
            editButton = findViewById(R.id.edit);
            // The view with id delete removes the contact that matches both number and name, then
            // closes the screen.
            ImageView callButton = findViewById(R.id.delete);

            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dbHelper.deleteContact(number, name);
                    finish();
                }
            });

            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Calls the overridden onBackPressed below, whose body is empty, so the screen
                    // stays open.
                    onBackPressed();
                }
            });
            // Captured so the click listener below can pass this activity as a Context, since
            // inside the listener this refers to the listener.
            final ActivitySet_Schedule fContext = this;


            videoCallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent alarmIntent = new Intent(fContext, MyBroadcastReceiver.class);

                    int version = ContactDbHelper.dbVersion;
                    alarmIntent.putExtra("name", name);
                    alarmIntent.putExtra("number", number);
                    alarmIntent.putExtra("call", call);
                    alarmIntent.putExtra("position", cPosition);
                    // No photo extra is added, so the receiver's photo lookup gets null for these
                    // alarms.
                    alarmIntent.putExtra("videoPath", videoPath);

                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    // RTC_WAKEUP wakes the device at the wall-clock time in myCalender. The
                    // request code never changes, so with FLAG_UPDATE_CURRENT a new schedule
                    // updates the same PendingIntent's extras and replaces the earlier alarm,
                    // which leaves only one fake call pending.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, myCalender.getTimeInMillis(),
                            PendingIntent.getBroadcast(getApplicationContext(), 234324243,
                                    alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

                    // Sends the user to the home screen and closes this one, leaving the alarm to
                    // bring the call back.
                    Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);

                    mHomeIntent.addCategory(Intent.CATEGORY_HOME);

                    startActivity(mHomeIntent);
                    finish();
                }
            });
            DebugLog.appendAndLog(new StringBuilder().append("onCreate:222 "), photoPath, "skkk");
            // Uri.parse throws on null, so a missing "path" extra fails here.
            avatarView.setImageURI(Uri.parse(photoPath));
            nameView.setText(name);
            numberView.setText(number);

            HoloCircleSeekBar seekBar = findViewById(R.id.seekBar1);
            seekBar.setOnSeekBarChangeListener(new HoloCircleSeekBar.OnCircleSeekBarChangeListener() {
                @Override
                public void onProgressChanged(HoloCircleSeekBar seekBar, int pos, boolean byUser) {
                    // Shows the seek position plus two, so position 0 reads 2 and position 10
                    // reads 12; the value only updates the label and is not sent with the alarm.
                    secView.setText(String.valueOf((pos + 2)));

                }

                @Override
                public void onStartTrackingTouch(HoloCircleSeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(HoloCircleSeekBar seekBar) {
                }
            });

            // The time-set listener t writes to timeView, and t runs only from the dialog opened
            // by this click handler, so timeView is already assigned by then.
            timeView = findViewById(R.id.timeBtn);
            timeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens on myCalender's current hour and minute in 24-hour mode, so reopening
                    // the dialog shows the last pick.
                    new TimePickerDialog(ActivitySet_Schedule.this, t, myCalender
                            .get(Calendar.HOUR_OF_DAY), myCalender
                            .get(Calendar.MINUTE), true).show();
                }
            });
        } else {
            DialogUtils.alertDialogShow(ActivitySet_Schedule.this, "" + getString(R.string.babe_network_error));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The empty body keeps the system back key from closing this screen; it only closes after a
     * delete or a scheduled call.
     */
    @Override
    public void onBackPressed() {
    }
}
