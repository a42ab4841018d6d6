/*
 * Shows a pre-login screen with a number picker and, when online, ads; its next button leads on to
 * the login activity. onCreate checks connectivity first. When offline, it only shows a network
 * error dialog and leaves the loading animation and main layout as the layout sets them. When
 * online, it hides the animation, shows the main layout, runs the shared ad-counter step and sets
 * up the picker. btn_next_go swaps the two views back and hands off to the login activity after a
 * delay.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.appodeal.ads.NativeAdView;
import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.babe_LoginActivity;
import com.shawnlin.numberpicker.NumberPicker;

import app.ads.AdsPrefs;

import ads.NativeAdHelper;

import ads.AdCounter;

import utils.DialogUtils;

import utils.NetworkUtil;

public class babe_loginscreen2 extends AppCompatActivity {

    /**
     * Hidden by onCreate once a connection is found, then shown again by btn_next_go while the
     * delay runs.
     */
    public LottieAnimationView loadingAnimation;
    public LinearLayout mainLayout;
    /**
     * Set only on the online path, so it stays null when offline.
     */
    public AdsPrefs appSettings;

    /**
     * Shows the loading animation for 2000 ms, then opens babe_LoginActivity and finishes this
     * screen so Back does not return here.
     */
    public void btn_next_go(View v)
    {
        loadingAnimation.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);

        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the runnable can start an activity; it keeps a reference to this activity until it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent start = new Intent(babe_loginscreen2.this,babe_LoginActivity.class);
                startActivity(start);
                finish();
            }
        },2000);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_loginscreen2);
        boolean isnet;
        isnet = NetworkUtil.isNetworkConnected(babe_loginscreen2.this);
        // Looked up before the online check, as btn_next_go uses them either way.
        loadingAnimation = findViewById(R.id.lotti_ani);
        mainLayout = findViewById(R.id.ll_main);
        if (isnet) {
            appSettings = new AdsPrefs(this);
            loadingAnimation.setVisibility(View.GONE);

            mainLayout.setVisibility(View.VISIBLE);

            // Ads run only when the stored status equals "1"; the picker setup below runs either
            // way.
            if (appSettings.getAdd_Status().equals("1"))
            {
                // AdCounter.count is static, so it counts visits across every screen that runs
                // this step. With an extra id of "3", counts 0, 1 and 2 take the else branch and
                // increment; the fourth visit finds 3, resets to 0, shows the ad and preloads the
                // next. Integer.parseInt throws NumberFormatException if the stored value is not a
                // decimal integer.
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
                        // Pins the tab to one browser package; if it is not installed, no tab
                        // opens.
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        // NEW_TASK is required because the tab is started from the application
                        // context rather than from this activity.
                        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        try {
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    // Counted whether or not the tab opened.
                    AdCounter.count ++;
                }
                // Runs after both branches, so every online visit with ads on also loads the
                // native ad.
                FrameLayout nativeAdContainer = findViewById(R.id.nativeAdContainer);
                NativeAdView nativeAdView = findViewById(R.id.provider_view);
                NativeAdHelper.loadNativeAd(babe_loginscreen2.this, nativeAdContainer,nativeAdView);
            }

            // The picker's value is not read here; its listeners only log a click or do nothing.
            final NumberPicker picker = findViewById(R.id.number_picker);
            picker.setFadingEdgeEnabled(true);
            picker.setScrollerEnabled(true);
            picker.setWrapSelectorWheel(true);
            picker.setAccessibilityDescriptionEnabled(true);
            picker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("babe_loginscreen2", "Click on current value");
                }
            });
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                }
            });
            picker.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker view, int scrollState) {

                }
            });
        } else {
            StringBuilder builder = new StringBuilder();
            // The empty append adds nothing, so the dialog shows only the network-error string.
            builder.append("").append(getString(R.string.babe_network_error));
            DialogUtils.alertDialogShow(this, builder.toString());
        }
    }
}
