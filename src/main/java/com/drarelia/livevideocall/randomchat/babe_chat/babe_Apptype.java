/*
 * Lets the user choose a chat type: one button handler opens the one-to-one list (babe_Onechat)
 * and the other opens the group screen, and neither finishes this activity. onCreate shows a
 * network error dialog when offline. When online with ads on, it runs the shared counter step,
 * which either shows the interstitial or may open a custom tab, and then loads a native ad and a
 * native banner.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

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

import app.ads.AdsPrefs;

import ads.NativeAdHelper;

import ads.AdCounter;

import utils.DialogUtils;

import utils.NetworkUtil;

public class babe_Apptype extends AppCompatActivity {

    public AdsPrefs appSettings;

    public void btn_Randome_chat(View v)
    {
        // The application context only names the target class; startActivity is this activity's
        // own, so no NEW_TASK flag is needed.
        Intent  ii = new Intent(getApplicationContext(), babe_Onechat.class);
        startActivity(ii);
    }

    public void btn_group_chat(View v)
    {
        Intent  ii = new Intent(getApplicationContext(), babe_group.class);
        startActivity(ii);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_select_type);

        boolean isnet = NetworkUtil.isNetworkConnected(babe_Apptype.this);
        if (isnet) {
            appSettings = new AdsPrefs(this);
            if (appSettings.getAdd_Status().equals("1"))
            {
                // Uses the shared static counter: when it equals the stored extra id, the
                // interstitial shows, the counter resets to 0 and the next ad is preloaded;
                // otherwise the counter increments. With an id of "2", every third visit shows the
                // ad.
                if (AdCounter.count == Integer.parseInt(appSettings.getExtra_Id()))
                {
                    AdCounter.count = 0;
                    AdCounter.showAd(this);
                    AdCounter.loadAd(this);
                }
                else
                {

                    if (appSettings.getQstatus().equals("1"))
                    {
                        String url = "http://380.game.qureka.com/";

                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(),R.color.babe_colorPrimary));
                        CustomTabsIntent customTabsIntent = builder.build();
                        // If this browser package is not installed, no tab opens.
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        // NEW_TASK is needed because launchUrl starts the tab from the application
                        // context, not from this activity.
                        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        try {
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    // Incremented even when the tab is skipped or fails to open.
                    AdCounter.count ++;
                }
                FrameLayout nativeAdContainer = findViewById(R.id.nativeAdContainer);
                NativeAdView nativeAdView = findViewById(R.id.provider_view);
                NativeAdHelper.loadNativeAd(babe_Apptype.this, nativeAdContainer,nativeAdView);

                // A second container holds a banner-format native ad alongside the full native ad
                // above.
                FrameLayout nativeAdContainer_banner = findViewById(R.id.nativeAdContainer2);
                NativeAdHelper.loadNativeBannerAd(babe_Apptype.this, nativeAdContainer_banner);

            }
        }
        else {
            StringBuilder builder = new StringBuilder();
            builder.append("").append(getString(R.string.babe_network_error));
            DialogUtils.alertDialogShow(babe_Apptype.this, builder.toString());
        }
    }
}
