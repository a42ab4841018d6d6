/*
 * Third advice page: when online and Add_Status is "1" it loads a single native ad, and it never
 * reads or changes the shared ad counter or opens the quiz tab. When offline it shows the
 * network-error dialog, and its buttons open the login screen or go back.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.NativeAdView;
import com.drarelia.livevideocall.randomchat.R;

import app.ads.AdsPrefs;
import utils.DialogUtils;
import utils.NetworkUtil;

import ads.NativeAdHelper;

public class babe_AdviseActivity3 extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_advise3);

        if (NetworkUtil.isNetworkConnected(babe_AdviseActivity3.this)) {
            AdsPrefs adConfig=new AdsPrefs(this);
            if (adConfig.getAdd_Status().equals("1")) {

                FrameLayout container1=findViewById(R.id.nativeAdContainer);
                NativeAdView materialDesignAdView=findViewById(R.id.provider_view);
                NativeAdHelper.loadNativeAd(babe_AdviseActivity3.this,container1,materialDesignAdView);

            }
        } else {
            String msg = "" + getString(R.string.babe_network_error);
            DialogUtils.alertDialogShow(babe_AdviseActivity3.this, msg);
        }
    }

    /**
     * Starts the login screen on top of this page.
     */
    public void btnChat3(View view) {
        Intent i2 = new Intent(babe_AdviseActivity3.this, babe_loginscreen2.class);
        startActivity(i2);
    }


    public void onbtnback(View view) {
        onBackPressed();
    }
}
