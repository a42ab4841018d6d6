/*
 * Runs the exit screen. When the device is online and ads are enabled, it steps the shared ad
 * counter: at the threshold it shows an interstitial, and otherwise it may open a web page in a
 * custom tab. It then loads a native ad. When offline, it shows a network-error dialog instead.
 * The back key and the exit button do the same thing: they close every activity in the task.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.NativeAdView;
import com.drarelia.livevideocall.randomchat.R;

import ads.AdCounter;

import utils.DialogUtils;

import utils.NetworkUtil;

import app.ads.AdsPrefs;

import ads.NativeAdHelper;

public class babe_ExitActivity extends AppCompatActivity {
    /**
     * Assigned only when the network check passes, so it stays null while offline.
     */
    public AdsPrefs appSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_exit);
        if (NetworkUtil.isNetworkConnected(babe_ExitActivity.this)) {
            appSettings = new AdsPrefs(babe_ExitActivity.this);
            if (appSettings.getAdd_Status().equals("1")) {
                // AdCounter.count is static and shared by every screen that runs this block. For
                // example, with a threshold of 2 and count at 0, the next two visits raise it to 1
                // and then 2, and the visit after that matches, shows the interstitial and resets
                // to 0. Integer.parseInt throws NumberFormatException if the stored setting is not
                // numeric.
                if (AdCounter.count == Integer.parseInt(appSettings.getExtra_Id())) {
                    AdCounter.count = 0;
                    AdCounter.showInterstitialAd(babe_ExitActivity.this);
                    AdCounter.loadInterstitialAd(babe_ExitActivity.this);
                } else {
                    if (appSettings.getQstatus().equals("1")) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                        builder.setInstantAppsEnabled(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        // The tab can open only in that one browser package; if no activity
                        // matches, launchUrl throws ActivityNotFoundException, which is caught
                        // below so the screen still loads.
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        // NEW_TASK is needed because the launch uses the application context
                        // rather than an activity.
                        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse("http://380.game.qureka.com/"));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    // Only visits that miss the threshold increment the counter, so it climbs
                    // until the next match.
                    AdCounter.count++;
                }
                // The native ad loads on every online visit with ads enabled, whichever branch ran
                // above.
                FrameLayout nativeContainer = findViewById(R.id.nativeAdContainer);
                NativeAdView  nativeAdView= findViewById(R.id.provider_view);
                NativeAdHelper.loadNativeAd(this,nativeContainer,nativeAdView);

            }
        } else {
            DialogUtils.alertDialogShow(babe_ExitActivity.this, "" + getString(R.string.babe_network_error));
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and those below it with the same affinity, so back
        // leaves the app instead of returning to the previous screen.
        finishAffinity();
    }
    public void btnExit(View view) {
        finishAffinity();
    }
}
