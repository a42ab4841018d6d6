/*
 * Collects a user name before the next login step. When online, it attaches a radio-group listener
 * and runs the shared ad-counter step: at the threshold it shows an interstitial, and otherwise it
 * may open a custom-tab page and then increments the counter. It then loads a native ad. When
 * offline, it shows the network-error dialog. btn_next checks only that the name is not empty,
 * then replaces this screen with babe_loginscreen2.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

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

public class babe_Loginscreen extends AppCompatActivity {
    /**
     * Read by btn_next; the radio choice is not passed on anywhere.
     */
    public EditText userName;
    public AdsPrefs appSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_loginscreen);
        // Looked up before the online check, as btn_next uses it either way; appSettings is
        // assigned only in the connected branch.
        userName = findViewById(R.id.user_name);
        if (NetworkUtil.isNetworkConnected(babe_Loginscreen.this)) {
            appSettings = new AdsPrefs(babe_Loginscreen.this);

            RadioGroup radioGroup = findViewById(R.id.radioGroup1);

            // Every branch of this listener is empty, so changing the selection has no effect.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Turns the checked id into a child position. After clearCheck, checkedId is
                    // -1, findViewById returns null and indexOfChild gives -1, which falls to
                    // default.
                    int selectId = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
                    switch (selectId) {
                        case 0:
                            break;

                        case 1:
                            break;
                        default:

                    }
                }
            });


            if (appSettings.getAdd_Status().equals("1")) {
                // Same threshold rule as the other screens: the static counter resets and the
                // interstitial shows when it equals the stored value.
                if (AdCounter.count == Integer.parseInt(appSettings.getExtra_Id())) {
                    AdCounter.count = 0;
                    AdCounter.showInterstitialAd(babe_Loginscreen.this);
                    AdCounter.loadInterstitialAd(babe_Loginscreen.this);
                } else {
                    if (appSettings.getQstatus().equals("1")) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                        builder.setInstantAppsEnabled(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        // Pinning the package makes launchUrl open only that browser; without it,
                        // nothing opens.
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        // NEW_TASK lets the application context start the tab activity;
                        // MULTIPLE_TASK allows a fresh task each time.
                        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse("http://380.game.qureka.com/"));
                        } catch (ActivityNotFoundException e) {
                            // A missing browser only prints the stack trace, so the login screen
                            // stays usable.
                            e.printStackTrace();
                        }
                    }
                    // Raised only when the threshold was not reached.
                    AdCounter.count++;
                }

                FrameLayout nativeContainer = findViewById(R.id.nativeAdContainer);
                NativeAdView  nativeAdView= findViewById(R.id.provider_view);
                NativeAdHelper.loadNativeAd(this,nativeContainer,nativeAdView);

            }
        } else {
            DialogUtils.alertDialogShow(babe_Loginscreen.this, "" + getString(R.string.babe_network_error));
        }

    }

    public void btn_next(View view) {

        // Comparing against "" is the same as an empty check, so a name of only spaces passes.
        if (userName.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter name", Toast.LENGTH_SHORT).show();
        } else {

            Intent i = new Intent(babe_Loginscreen.this, babe_loginscreen2.class);
            startActivity(i);
            // Finishing removes the login screen from the back stack, so back from the next screen
            // does not return here.
            finish();
        }

    }
}
