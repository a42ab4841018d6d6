package com.drarelia.livevideocall.randomchat.babe_chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarelia.livevideocall.randomchat.R;

import unnamed.AdConfigStore;
import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.NativeAdHelper;

/**
 * Shown after login. One button opens the one-to-one user list and the other opens the room list.
 */
public class SelectType extends BaseActivity {

    public AdConfigStore adConfig;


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
        adConfig = new AdConfigStore(this);

        // ✅ Check Ad Status
        if (adConfig.getAdStatus().equals("1")) {

            // Ads are set up only when the stored ad status is exactly "1".
            AdManager.init(this);

            AdManager.loadAds(this);

            ImageView bannerAdImageView = findViewById(R.id.banner);

            FrameLayout nativeAdLayout = findViewById(R.id.nativeAdContainer);

            NativeAdHelper.showNativeBanner(this, nativeAdLayout, bannerAdImageView);

            // A second native ad fills its own container, separate from the banner slot above.
            FrameLayout nativeAdLayout2 = findViewById(R.id.nativeAdContainer2);
            NativeAdHelper.showNative(this, nativeAdLayout2);
        }
    }
}
