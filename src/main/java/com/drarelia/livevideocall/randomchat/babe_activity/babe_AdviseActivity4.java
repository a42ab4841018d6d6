/*
 * Shows an advice screen. When the device is online and ads are switched on, it runs a visit
 * counter that is shared with other screens, then fills two native ad slots and a native banner
 * slot. Buttons declared in the layout open the other advice screens or the login screen. When
 * offline, it shows only a network error dialog, and settings stays null.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.NativeAdView;
import com.drarelia.livevideocall.randomchat.R;

import ads.NativeAdHelper;

import app.ads.AdsPrefs;

import androidx.browser.customtabs.CustomTabsIntent;

import ads.AdCounter;

import utils.DialogUtils;

import utils.NetworkUtil;

import androidx.core.app.BundleCompat;

public class babe_AdviseActivity4 extends AppCompatActivity {

    public AdsPrefs settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_advise4);
        if (NetworkUtil.isNetworkConnected(this)) {

            // Created only when online, so settings is null for the whole life of an offline
            // visit.
            settings = new AdsPrefs(this);

            if(settings.getAdd_Status().equals("1")) {

                // AdCounter.count is static, so every screen that runs this block advances the
                // same counter. With getExtra_Id() returning "3", three openings move count from 0
                // to 3 through the else branch, and the fourth resets it to 0 and calls showAd and
                // then loadAd. Extra_Id must parse as an int, or parseInt throws.
                if (AdCounter.count == Integer.parseInt(settings.getExtra_Id())) {
                    AdCounter.count=0;
                    AdCounter.showAd(this);
                    AdCounter.loadAd(this);
                } else {

                    if(settings.getQstatus().equals("1"))
                    {
                        // open the partner page in a Chrome custom tab
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Bundle extras = new Bundle();
                        // Including the session extra, even with a null binder, is what marks the
                        // intent as a custom tab request.
                        BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(extras);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                                ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent(intent, null);
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        // NEW_TASK is required because the tab is launched from the application
                        // context rather than from this activity.
                        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // If Chrome is not installed, the launch throws ActivityNotFoundException,
                        // which is only logged, and the counter is still incremented below.
                        try {
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse("http://380.game.partner.example/"));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    AdCounter.count++;
                }

                // These ad loads run on every visit with ads enabled, whichever counter branch was
                // taken above.
                final FrameLayout nativeAdContainer = findViewById(R.id.nativeAdContainer);
                final NativeAdView nativeAdView = findViewById(R.id.provider_view);
                NativeAdHelper.loadNativeAd(this, nativeAdContainer, nativeAdView);

                final FrameLayout nativeAdContainer3 = findViewById(R.id.nativeAdContainer3);
                final NativeAdView nativeAdView3 = findViewById(R.id.provider_view);
                NativeAdHelper.loadNativeAd(this, nativeAdContainer3, nativeAdView3);

                final FrameLayout nativeAdContainer2 = findViewById(R.id.nativeAdContainer2);
                NativeAdHelper.loadNativeBannerAd(this, nativeAdContainer2);

            }

        } else {
            DialogUtils.alertDialogShow(babe_AdviseActivity4.this, getString(com.drarelia.livevideocall.randomchat.R.string.babe_network_error));
        }
    }

    public void onbtnback(View view) {
        onBackPressed();
    }

    /**
     * Like the other click handlers here, it has the public void (View) shape that android:onClick
     * in a layout needs, and it starts the next screen without finishing this one, so back returns
     * here.
     */
    public void btnadvise4(View view) {
        startActivity(new Intent(babe_AdviseActivity4.this, babe_AdviseActivity3.class));
    }

    public void btnadvise2(View view) {
        startActivity(new Intent(babe_AdviseActivity4.this, babe_AdviseActivity2.class));
    }

    public void btnChat1(View view) {
        startActivity(new Intent(babe_AdviseActivity4.this, babe_loginscreen2.class));
    }



}
