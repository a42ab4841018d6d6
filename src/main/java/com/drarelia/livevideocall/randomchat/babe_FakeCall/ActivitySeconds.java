/*
 * Shows one contact passed in by the list screen and schedules a fake incoming call from it a
 * chosen number of seconds later. The circular seek bar writes the delay into secondsText, and the
 * call button reads it back. The button then sets a one-shot alarm that broadcasts the contact's
 * name, number, position and video path to MyBroadcastReceiver, sends the user to the home screen,
 * and closes. The delete icon passes the number and name to deleteContact and closes. Ads follow
 * the same shared AdCounter rotation as the other screens, and the system back key is ignored.
 */
package com.drarelia.livevideocall.randomchat.babe_FakeCall;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import ads.AdCounter;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_FakeCall.Receiver.MyBroadcastReceiver;
import com.bumptech.glide.Glide;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import database.ContactDbHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import ads.NativeAdHelper;

import app.ads.AdsPrefs;

public class ActivitySeconds extends Activity {

    // Declaration of UI components and variables
    public ImageView backButton, videoCallButton;
    public Button editButton;
    public String name;
    public String number,videoPath,imagePath;
    public CircleImageView userImage;
    public TextView secondsText, nameText, numberText;
    public Context context;
    public ContactDbHelper dbHelper;
    /**
     * Row index of the contact in the list screen's adapter, 0 when the extra is absent; it is
     * only forwarded to the alarm intent.
     */
    public int position;
    /**
     * Sent to the receiver as the "call" extra; nothing in this class changes it from true.
     */
    public boolean callEnabled = true;
    public AdsPrefs config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_seconds);
        context = this;

        // Show ads based on the saved ad settings
        config = new AdsPrefs(this);
        // Same shared rotation as the list screens: the interstitial shows when the static count
        // equals Extra_Id, and otherwise the count increments.
        if(config.getAdd_Status().equals("1")) {
            if (AdCounter.count == Integer.parseInt(config.getExtra_Id())) {
                AdCounter.count = 0;
                AdCounter.loadInterstitialAd(this);
                AdCounter.showInterstitialAd(this);
            } else {
                if (config.getQstatus().equals("1")) {
                    // Open the link in a Chrome custom tab
                    Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                    Bundle sessionBundle = new Bundle();
                    BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
                    customTabsIntent.putExtras(sessionBundle);
                    customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                            ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                    customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    customTabsIntent.setPackage("com.android.chrome");
                    customTabsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    customTabsIntent.setData(Uri.parse("http://380.game.qureka.com/"));
                    try {
                        ContextCompat.startActivity(getApplicationContext(), customTabsIntent, null);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                AdCounter.count++;
            }

            NativeAdHelper.loadNativeBannerAd(this, (FrameLayout) findViewById(R.id.nativeAdContainer2));

        }

        // Kept for the delete action; the contact details themselves come from the intent extras,
        // not from the database.
        dbHelper = new ContactDbHelper(this);
        dbHelper.getWritableDatabase();

        getIntent().getIntExtra("imageid", 20);
        // These keys match the extras that the list screen puts on its intent. A missing string
        // extra reads as null.
        name = getIntent().getStringExtra("name");
        number = getIntent().getStringExtra("number");
        imagePath = getIntent().getStringExtra("path");
        position = getIntent().getIntExtra("position", 0);
        videoPath = getIntent().getStringExtra("videoPath");

        // Initialize UI components
        userImage = findViewById(R.id.user);
        videoCallButton = findViewById(R.id.videoCall);
        nameText = findViewById(R.id.sname);
        numberText = findViewById(R.id.snumber);
        secondsText = findViewById(R.id.sec);

        // Set click listener for back button
        backButton = findViewById(R.id.back);
        editButton = findViewById(R.id.edit);

        ImageView delete = findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the list screen, whose onResume reloads every contact from
                // the database, so the deleted row is gone when the list reappears.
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
            public void onClick(View v) {
                // This button and the delete and call buttons are the only ways to leave, because
                // onBackPressed below is overridden to do nothing.
                finish();
            }
        });

        videoCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // secondsText holds the seek bar progress plus 2 as plain digits, and
                // Integer.parseInt throws if the text is not an integer.
                int seconds = Integer.parseInt(secondsText.getText().toString());
                Intent alarmIntent = new Intent(ActivitySeconds.this, MyBroadcastReceiver.class);
                alarmIntent.putExtra("name", name);
                alarmIntent.putExtra("number", number);
                alarmIntent.putExtra("call", callEnabled);
                alarmIntent.putExtra("position", position);
                alarmIntent.putExtra("videoPath", videoPath);


                // RTC_WAKEUP counts wall-clock milliseconds and wakes the device. For example, 5
                // seconds fires at now + 5000 ms. The fixed request code with the same receiver
                // makes each new schedule replace any alarm still pending from this screen, and
                // FLAG_UPDATE_CURRENT writes the new extras into it. Android 12 and later require
                // a mutability flag, which FLAG_IMMUTABLE supplies.
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, (System.currentTimeMillis() + seconds * 1000),
                        PendingIntent.getBroadcast(getApplicationContext(), 234324243, alarmIntent,
                                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                Toast.makeText(ActivitySeconds.this, "Call set in " + seconds + " seconds", Toast.LENGTH_SHORT).show();

                // Opening the launcher and finishing moves the app to the background, so the
                // scheduled call arrives while the user is somewhere else.
                Intent home=new Intent(Intent.ACTION_MAIN);

                home.addCategory(Intent.CATEGORY_HOME);

                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(home);

                finish();
            }
        });



        // Display image and text elements
        Log.d("skkk", "onCreate:111 " + imagePath);
        Glide.with(context).load(imagePath)
                .into(userImage);
        nameText.setText(name);
        numberText.setText(number);

        // Initialize and configure the SeekBar (HoloCircleSeekBar)
        HoloCircleSeekBar seekbar = findViewById(R.id.seekBar1);
        seekbar.setOnSeekBarChangeListener(new HoloCircleSeekBar.OnCircleSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(HoloCircleSeekBar holoCircleSeekBar) {
            }

            @Override
            public void onProgressChanged(HoloCircleSeekBar holoCircleSeekBar, int i, boolean b) {
                // The offset of 2 makes the shortest delay 2 seconds: progress 0 shows 2, and
                // progress 8 shows 10.
                int seconds = i + 2;
                secondsText.setText(String.valueOf(seconds));
            }

            @Override
            public void onStopTrackingTouch(HoloCircleSeekBar holoCircleSeekBar) {
            }
        });

    }

///////////////////////////backPressedDisabled///////////////////////////////////
    @Override
    public void onBackPressed() {
    }
//////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
