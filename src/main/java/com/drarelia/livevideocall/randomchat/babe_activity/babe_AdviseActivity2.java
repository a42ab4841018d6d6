/*
 * Second advice page, using the same network check, ad gate and shared AdCounter.count rule as the
 * first page. Because the counter is static, visits to the first and second pages together advance
 * one cycle. For example, with Extra_Id "2", counts 0 and 1 each open the quiz tab and the next
 * visit, at count 2, shows an interstitial and resets to 0. When online and Add_Status is "1", two
 * native ads and a native banner are loaded.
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

public class babe_AdviseActivity2 extends AppCompatActivity {
    public AdsPrefs adConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_advise2);


        if (NetworkUtil.isNetworkConnected(babe_AdviseActivity2.this)) {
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
                        // The session extra key must be present for the browser to open a custom
                        // tab, even with a null binder.
                        BundleCompat.putBinder(extras,"android.support.customtabs.extra.SESSION",null);
                        intent.putExtras(extras);

                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent(intent, null);
                        // If the Chrome package is missing, launchUrl fails and is only logged,
                        // yet the count is still incremented.
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    // Incremented only on the branch without an interstitial, so the count climbs
                    // from 0 up to Extra_Id and then resets.
                    AdCounter.count++;
                }
                FrameLayout container1=findViewById(R.id.nativeAdContainer);
                NativeAdView materialDesignAdView=findViewById(R.id.provider_view);
                NativeAdHelper.loadNativeAd(babe_AdviseActivity2.this,container1,materialDesignAdView);


                FrameLayout container2=findViewById(R.id.nativeAdContainer3);
                NativeAdView materialDesignAdView2=findViewById(R.id.provider_view);
                NativeAdHelper.loadNativeAd(babe_AdviseActivity2.this,container2,materialDesignAdView2);

                FrameLayout container3=findViewById(R.id.nativeAdContainer2);
                NativeAdHelper.loadNativeBannerAd(babe_AdviseActivity2.this,container3);
            }
        } else {
            // Offline, a dialog replaces all ad work.
            String msg = "" + getString(R.string.babe_network_error);
            DialogUtils.alertDialogShow(babe_AdviseActivity2.this, msg);
        }

    }

    /**
     * Buttons open the login screen or the next advice pages without finishing this one.
     */
    public void btnChat2(View view) {
        Intent i2 = new Intent(babe_AdviseActivity2.this, babe_loginscreen2.class);
        startActivity(i2);
    }

    public void btnadvise3(View view) {
        Intent i3 = new Intent(babe_AdviseActivity2.this, babe_AdviseActivity3.class);
        startActivity(i3);
    }

    public void btnadvise5(View view) {
        Intent i4 = new Intent(babe_AdviseActivity2.this, babe_AdviseActivity5.class);
        startActivity(i4);
    }

    public void onbtnback(View view) {
        onBackPressed();
    }
}
