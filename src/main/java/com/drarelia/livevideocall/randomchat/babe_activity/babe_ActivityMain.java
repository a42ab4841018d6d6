/*
 * Shows a screen whose counter text climbs from 5000 to a random target each time the screen
 * resumes, driven by a Runnable that posts itself again on the handler. When the device is online
 * and ads are on, onCreate runs the same ad cycle as the dashboard on the static AdCounter.count.
 * On some creates that cycle shows an interstitial; on the others it may open a Chrome custom tab.
 * A native ad then loads. Tapping the match image opens babe_loginscreen2, and back returns to the
 * dashboard.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import androidx.core.app.BundleCompat;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.NativeAdView;
import com.drarelia.livevideocall.randomchat.R;

import java.util.Random;

import app.ads.AdsPrefs;

import ads.NativeAdHelper;

import ads.AdCounter;


import androidx.browser.customtabs.CustomTabsIntent;

import utils.DialogUtils;

import utils.NetworkUtil;

public class babe_ActivityMain extends AppCompatActivity  {
    public AdsPrefs appSettings;

    /**
     * Upper bound that the counter never reaches; onResume sets it to a value from 5000 to 5999.
     */
    public long targetCount = 0;
    /**
     * Created while the activity is built on the main thread, so it posts the ticker to the main
     * looper.
     */
    public Handler handler = new Handler();
    /**
     * Next value to display; onResume resets it to 5000.
     */
    public int counter = 0;
    public static Random random  = new Random();

    /** A random number from min to max, both included. */
    public static int randomInRange(int min, int max) {
        // Example: min 3 and max 5 give nextInt(3), which is 0 to 2, so the result is 3 to 5; a
        // max below min makes the bound zero or less, and nextInt throws.
        return min + random.nextInt(max - min + 1);
    }

    // Shows the counter and steps it up until it reaches targetCount
    public Runnable counterTicker = new Runnable() {
        @Override
        public void run() {
            TextView tvCounter = findViewById(R.id.txtCounter);
            tvCounter.setText(String.format("" + counter + ""));
            counter++;

            // Posting again with no delay lets the UI draw between numbers; the last value shown
            // is targetCount - 1, so a target of 5003 shows 5000, 5001 and 5002.
            if (counter < targetCount) {
                handler.postDelayed(this, 0);
            }
        }
    };


    @Override
    public void onBackPressed() {
        // super is not called, so this screen stays open and the dashboard opens on top of it.
        Intent oneback=new Intent(babe_ActivityMain.this, babe_ActivityDashboard.class);
        startActivity(oneback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_main);


        // Offline, only the network error alert is shown, with no ads.
        if (NetworkUtil.isNetworkConnected(this)) {

            appSettings = new AdsPrefs(this);
            if ((appSettings.getAdd_Status()).equals("1")) {

                    /// Ads start
                    if(AdCounter.count==Integer.parseInt(appSettings.getExtra_Id())){
                        // Same reset and increment as babe_ActivityDashboard on the shared static
                        // count, so creates of either screen move the same cycle.
                        AdCounter.count=0;
                        AdCounter.loadInterstitial(babe_ActivityMain.this);
                        AdCounter.showInterstitial(babe_ActivityMain.this);
                    }else {
                        if ((appSettings.getQstatus()).equals("1")) {
                            String url = "http://380.game.qureka.com/";
                            String packageName = "com.android.chrome";

                            Intent intent = new Intent(Intent.ACTION_VIEW);

                            // Toolbar color
                            Bundle extras = new Bundle();
                            BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
                            intent.putExtras(extras);

                            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));

                            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                            // The hand-built intent is wrapped so that launchUrl can set the URI
                            // and start it.
                            CustomTabsIntent tabIntent = new CustomTabsIntent(intent, null);
                            tabIntent.intent.setPackage(packageName);
                            // FLAG_ACTIVITY_NEW_TASK is needed because launchUrl gets the
                            // application context, not this activity.
                            tabIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            Uri uri = Uri.parse(url);
                            try {
                                // If Chrome is missing, the failure is only logged and the screen
                                // carries on.
                                tabIntent.launchUrl(getApplicationContext(), uri);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }

                        }
                        // Advances on every create that skips the interstitial, whether or not the
                        // tab opened.
                        AdCounter.count++;
                    }



                FrameLayout nativeAdContainer = findViewById(R.id.nativeAdContainer);
                NativeAdView nativeAdView = findViewById(R.id.provider_view);
                NativeAdHelper.loadNativeAd(
                        this,
                        nativeAdContainer,
                        nativeAdView
                );
                //// ads end
            }
        } else {

            DialogUtils.alertDialogShow(this, "" + getString(R.string.babe_network_error));
        }
    }

    @SuppressLint("NewApi")
    public void onClick(View view) {
        // Only the match image is handled; any other view routed here does nothing.
        if (view.getId() == R.id.imgMatch) {
            Intent next=new Intent(babe_ActivityMain.this, babe_loginscreen2.class);
            startActivity(next);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        // Each resume restarts at 5000 with a target from 5000 to 5999; if nextInt returns 250,
        // the screen shows 5000 through 5249.
        counter = 5000;
        targetCount = 5000+random.nextInt(1000);
        // Pending ticks are removed first so that an earlier run cannot step the counter twice per
        // frame.
        handler.removeCallbacks(counterTicker);
        handler.postDelayed(counterTicker, 0);
    }

}
