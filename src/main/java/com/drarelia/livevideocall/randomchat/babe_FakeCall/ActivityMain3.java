/*
 * Hub screen for the fake-call feature. When the device is online it asks for storage write
 * permission on Android 6.0 and above, runs the shared ad rotation, and wires four buttons: the
 * instant-call list, the schedule-call list, the add-person screen, and back. When offline it only
 * shows the network error dialog, so none of the buttons get click listeners. The user's
 * permission answer comes back through onRequestPermissionsResult under request code 111.
 */
package com.drarelia.livevideocall.randomchat.babe_FakeCall;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import ads.AdCounter;

import com.appodeal.ads.NativeAdView;
import com.drarelia.livevideocall.randomchat.R;

import ads.NativeAdHelper;

import app.ads.AdsPrefs;

import utils.DialogUtils;
import utils.NetworkUtil;

public class ActivityMain3 extends AppCompatActivity {

    public LinearLayout addContactLayout;

    public AdsPrefs config;

    @Override
    public void onBackPressed() {

        super.onBackPressed();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_main3);

        if (NetworkUtil.isNetworkConnected(ActivityMain3.this)) {
            // checkSelfPermission and requestPermissions on Activity exist only from API 23; below
            // that, permissions are granted at install time and no request is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                    // The request is asynchronous, so the rest of onCreate runs before the user
                    // answers; 111 is the code that onRequestPermissionsResult matches.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},111);
                }
            }
            config = new AdsPrefs(this);
            // Ads run only when Add_Status is "1". AdCounter.count is static, so visits to this
            // screen and the other screens advance the same count. With Extra_Id "3" and a count
            // of 0, eligible visits move it to 1, 2 and 3, and the fourth visit shows the
            // interstitial and resets it to 0. Integer.parseInt throws if Extra_Id is not an
            // integer.
            if (config.getAdd_Status().equals("1")) {
                if (AdCounter.count == Integer
                        .parseInt(config.getExtra_Id())) {
                    AdCounter.count = 0;
                    AdCounter.loadInterstitialAd(this);
                    AdCounter.showInterstitialAd(this);
                } else {
                    // Between interstitials, a Qstatus of "1" also opens the link page in Chrome.
                    // If Chrome is not installed, the ActivityNotFoundException is caught and only
                    // logged.
                    if (config.getQstatus().equals("1")) {
                        // Open the link in a Chrome custom tab
                        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                        Bundle sessionBundle = new Bundle();
                        BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
                        customTabsIntent.putExtras(sessionBundle);
                        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                                ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        customTabsIntent.setPackage("com.android.chrome");
                        // FLAG_ACTIVITY_NEW_TASK is required because the launch below uses the
                        // application context rather than this activity.
                        customTabsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        customTabsIntent.setData(Uri.parse("http://380.game.qureka.com/"));
                        try {
                            ContextCompat.startActivity(getApplicationContext(), customTabsIntent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    AdCounter.count++;
                }
                // The native ad loads whenever ads are enabled, after either branch of the counter
                // check.
                NativeAdHelper.loadNativeAd(this,(FrameLayout) findViewById(R.id.nativeAdContainer), (NativeAdView)findViewById(R.id.provider_view));

            }

            addContactLayout = findViewById(R.id.add_contact);
            ((LinearLayout) findViewById(R.id.call_list)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ActivityMain3.this, ActivityInstantCall.class));
                }
            });

            findViewById(R.id.schedulecall).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ActivityMain3.this, ActivityScheduleCall.class));

                }
            });
            addContactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ActivityMain3.this, ActivityAdd_Person.class));

                }
            });
            // Routes through onBackPressed, so this button behaves the same as the system back
            // key.
            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });


    }
    else
         {

        //show dialog
         DialogUtils.alertDialogShow(ActivityMain3.this, "" + getString(R.string.babe_network_error));

    }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 111 is handled; any other request code leaves the switch with no action.
        switch (requestCode) {
            case 111: {
                // An empty grantResults array, which Android returns when the request is
                // interrupted, is treated the same as a denial. A grant needs no further action
                // here.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "No Permissions ", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
