/*
 * A menu reached after login with two choices: btn_Randome_chat opens OnetoOnechat and
 * btn_group_chat opens Roomlist_activity. onCreate only inflates the layout and, when the stored
 * ad status is "1", loads an interstitial plus a native banner and a native ad into two separate
 * containers.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

import ads.NativeAdHelper;

import ads.AdCounter;

import ads.AdManager;

import app.ads.AdsPrefs;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.drarelia.livevideocall.randomchat.R;


public class SelectType extends AppCompatActivity {

    public AdsPrefs adConfig;


    /**
     * Both handlers take a View and start their screen from the application context; this menu
     * stays open underneath.
     */
    public void btn_Randome_chat(View view) {

        startActivity(new Intent(getApplicationContext(), OnetoOnechat.class));

    }

    public void btn_group_chat(View view) {

        startActivity(new Intent(getApplicationContext(), Roomlist_activity.class));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_type);

        // ✅ Initialize AdConfig
        adConfig = new AdsPrefs(this);

        // ✅ Check Ad Status
        if (adConfig.getAdd_Status().equals("1")) {

            // initialize runs before both ad loads; the banner and the full native ad need
            // nativeAdContainer and nativeAdContainer2 in the layout.
            AdManager.initialize(this, "false");

            AdCounter.loadInterstitialAd(this);

            FrameLayout nativeAdLayout = findViewById(R.id.nativeAdContainer);

            NativeAdHelper.loadNativeBannerAd(this, nativeAdLayout);

            FrameLayout nativeAdLayout2 = findViewById(R.id.nativeAdContainer2);
            NativeAdHelper.loadNativeAd(this, nativeAdLayout2, null);
        }
    }
}
