/*
 * Lets the user choose between live chat, which opens the dashboard, and message chat, which opens
 * the chat login. When online with ads enabled, it runs the shared ad-counter step and then loads
 * two native ads. When offline, it shows the network-error dialog. Back goes to a new start screen
 * instead of popping the stack.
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
import com.drarelia.livevideocall.randomchat.babe_chat.babe_c_login;

import ads.AdCounter;

import utils.DialogUtils;

import utils.NetworkUtil;

import app.ads.AdsPrefs;

import ads.NativeAdHelper;

public class babe_Select_App_type extends AppCompatActivity {

    public AdsPrefs appSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_select__app_type);
        if (NetworkUtil.isNetworkConnected(babe_Select_App_type.this)) {
            appSettings = new AdsPrefs(this);
            if (appSettings.getAdd_Status().equals("1")) {
                // The static counter matching the stored threshold triggers the interstitial and
                // resets to 0; a non-numeric setting makes parseInt throw.
                if (AdCounter.count == Integer.parseInt(appSettings.getExtra_Id())) {
                    AdCounter.count = 0;
                    AdCounter.showInterstitialAd(babe_Select_App_type.this);
                    AdCounter.loadInterstitialAd(babe_Select_App_type.this);
                } else {
                    if (appSettings.getQstatus().equals("1")) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                        builder.setInstantAppsEnabled(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        // The tab opens only in the fixed browser package;
                        // ActivityNotFoundException is caught so the screen still loads.
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse("http://380.game.qureka.com/"));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    // Raised only on visits that miss the threshold.
                    AdCounter.count++;
                }
                FrameLayout nativeContainer = findViewById(R.id.nativeAdContainer);
                NativeAdView  nativeAdView= findViewById(R.id.provider_view);
                // The full native ad goes into the first container through the provider_view
                // layout.
                NativeAdHelper.loadNativeAd(this,nativeContainer,nativeAdView);

                // A second, banner-style native ad fills its own container, so this screen shows
                // two ads.
                NativeAdHelper.loadNativeBannerAd(this, (FrameLayout) findViewById(R.id.nativeAdContainer2));
            }
        } else {
            DialogUtils.alertDialogShow(babe_Select_App_type.this, "" + getString(R.string.babe_network_error));
        }
    }
    @Override
    public void onBackPressed() {
        // Back starts the start screen explicitly and finishes this one, rather than relying on
        // the previous activity in the stack.
        startActivity(new Intent(getApplicationContext(), babe_StartActivity.class));
        finish();
    }
    public void btn_live_chat(View view) {
        // This screen is not finished, so back from the dashboard returns here.
        startActivity(new Intent(getApplicationContext(), babe_ActivityDashboard.class));


    }

    public void btn_messge_chat(View view) {
        // Also leaves this screen in the back stack, as with live chat.
        startActivity(new Intent(getApplicationContext(), babe_c_login.class));


    }
}
