/*
 * Shows the first advice page. When the device is online and Add_Status is "1", it uses the static
 * AdCounter.count, which other screens share, to choose between two actions. If the count equals
 * Extra_Id, it resets the count, shows an interstitial and loads the next one. Otherwise, when
 * Qstatus is "1", it opens the quiz page in a Chrome custom tab, then increments the count. For
 * example, with Extra_Id "1" one screen opens the tab and moves the count to 1, and the next
 * screen shows the ad and resets it to 0. Two native ads and a native banner are then loaded, and
 * the buttons open the other advice and login screens.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.BundleCompat;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.NativeAdView;
import com.drarelia.livevideocall.randomchat.R;

import app.ads.AdsPrefs;
import ads.AdCounter;
import utils.DialogUtils;
import utils.NetworkUtil;

import ads.NativeAdHelper;

public class babe_AdviseActivity extends AppCompatActivity {
    public AdsPrefs adConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_advise);

        if (NetworkUtil.isNetworkConnected(babe_AdviseActivity.this)) {
            adConfig=new AdsPrefs(this);
            if (adConfig.getAdd_Status().equals("1")) {
                // A non-numeric Extra_Id makes parseInt throw here.
                if (AdCounter.count == Integer.parseInt(adConfig.getExtra_Id())) {
                    AdCounter.count = 0;
                    AdCounter.showAd(this);
                    AdCounter.loadAd(this);
                }
                else
                {
                    if (adConfig.getQstatus().equals("1")) {
                        // Open the page in a Chrome custom tab
                        String url = "http://quiz.example/";

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Bundle extras = new Bundle();
                        // Custom Tabs only treats the intent as a tab when the session extra is
                        // present; a null binder means no session is bound.
                        BundleCompat.putBinder(extras,"android.support.customtabs.extra.SESSION",null);
                        intent.putExtras(extras);

                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent(intent, null);
                        // The tab is tied to the com.android.chrome package. Without it, launchUrl
                        // throws, the error is only logged, and the count still goes up.
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        // NEW_TASK is needed because the launch uses the application context, not
                        // this activity.
                        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    AdCounter.count++;
                }

                FrameLayout container1=findViewById(R.id.nativeAdContainer);
                NativeAdView materialDesignAdView=findViewById(R.id.provider_view);
                NativeAdHelper.loadNativeAd(babe_AdviseActivity.this,container1,materialDesignAdView);


                FrameLayout container2=findViewById(R.id.nativeAdContainer3);
                NativeAdView materialDesignAdView2=findViewById(R.id.provider_view);
                NativeAdHelper.loadNativeAd(babe_AdviseActivity.this,container2,materialDesignAdView2);

                FrameLayout container3=findViewById(R.id.nativeAdContainer2);
                NativeAdHelper.loadNativeBannerAd(babe_AdviseActivity.this,container3);
            }
        } else {
            // When offline, no ads load and the counter stays unchanged.
            String msg = "" + getString(R.string.babe_network_error);
            DialogUtils.alertDialogShow(babe_AdviseActivity.this, msg);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each button starts a new screen on top of this one without finishing it.
     */
    public void btnChat1(View view) {
        Intent i2 = new Intent(babe_AdviseActivity.this, babe_loginscreen2.class);
        startActivity(i2);
    }

    public void btnadvise2(View v) {
        Intent intent = new Intent(babe_AdviseActivity.this, babe_AdviseActivity2.class);
        startActivity(intent);
    }

    public void btnadvise4(View v) {
        Intent i3 = new Intent(babe_AdviseActivity.this, babe_AdviseActivity4.class);
        startActivity(i3);
    }

    public void onbtnback(View view) {
        onBackPressed();
    }
}
