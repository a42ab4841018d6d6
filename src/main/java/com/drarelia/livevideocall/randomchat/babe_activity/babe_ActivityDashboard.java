/*
 * Builds the menu screen, and does all of its setup only when the device is online. With ads on,
 * it reads ad settings, may show an animated rating dialog, and advances a shared counter that
 * either shows an interstitial or may open a Chrome custom tab, then loads a native ad. On API 23
 * and later it then shows a non-cancelable dialog listing seven runtime permissions, marks the
 * rows already granted, and gives each row a listener that receives this activity.
 * onRequestPermissionsResult updates that same dialog through the permissionDialog field as
 * results arrive. Menu buttons open other screens, and back opens the start screen and shows an
 * ad.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import androidx.core.app.BundleCompat;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.NativeAdView;
import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_FakeCall.ActivityMain3;
import com.drarelia.livevideocall.randomchat.babe_ratting.RatingDialog;

import app.ads.AdsPrefs;
import app.listeners.DashboardAudioPermissionClick;
import app.listeners.DashboardCallPhonePermissionClick;
import app.listeners.DashboardCameraPermissionClick;
import app.listeners.DashboardLocationPermissionClick;
import app.listeners.DashboardStoragePermissionClick;
import app.listeners.DashboardVpnEventListener;
import app.listeners.PermissionDoneListener;
import animators.RatingAnimationListener;

import ads.NativeAdHelper;

import ads.AdCounter;


import utils.DialogUtils;

import utils.NetworkUtil;

public class babe_ActivityDashboard extends AppCompatActivity {
    /**
     * Created only in onCreate, when online on API 23 and up with at least one permission missing;
     * otherwise it stays null. onRequestPermissionsResult reads it without a null check, so
     * results are expected only while this dialog exists.
     */
    public Dialog permissionDialog; /// permissions
    /**
     * Assigned only after the network check passes, so it stays null when the screen opens
     * offline.
     */
    public AdsPrefs appSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_dashboard);

        // Offline, the screen skips the rating dialog, ads and the permission dialog, and only
        // shows a network error alert.
        if (NetworkUtil.isNetworkConnected(this)) {


            appSettings = new AdsPrefs(this);
            // Only an ad status of exactly "1" turns on the rating dialog, the interstitial cycle,
            // the custom tab and the native ad; any other value skips all of them.
            if ((appSettings.getAdd_Status()).equals("1")) {
                /// rating
                final RatingDialog ratingDialog = new RatingDialog(this);
                ratingDialog.submitListener = new DashboardVpnEventListener(this);
                ratingDialog.defaultRating = 5;
                // The stored "enb" flag defaults to true, so the dialog shows on every online
                // create until that flag is saved as false.
                if (ratingDialog.preferences.getBoolean("enb", true)) {
                    ratingDialog.dialog.show();
                    // A running animation on the bar is cleared before the default of five stars
                    // is applied, so the dialog opens at that rating.
                    ratingDialog.ratingBar.clearAnimation();
                    ratingDialog.ratingBar.setRating(ratingDialog.defaultRating);
                    ratingDialog.ratingFace.setImageResource(R.drawable.babe_favorite);
                    // Brings the layout to full size and opacity while turning it 1800 degrees,
                    // five full turns, over 600 ms; RatingAnimationListener holds the dialog to
                    // act on the animation events.
                    ratingDialog.mainLayout.animate().scaleY(1.0f).scaleX(1.0f).rotation(1800.0f).alpha(1.0f).setDuration(600L)
                            .setListener(new RatingAnimationListener(ratingDialog)).start();
                }
                //// rating


                /// Ads start
                if(AdCounter.count==Integer.parseInt(appSettings.getExtra_Id())){
                    // AdCounter.count is a static field shared with babe_ActivityMain, so
                    // both screens advance one cycle. With an extra id of "3", creates at counts
                    // 0, 1 and 2 increment it, and the create at 3 resets it and shows an
                    // interstitial: one interstitial every fourth create. getExtra_Id must be a
                    // decimal integer or parseInt throws.
                    AdCounter.count=0;
                    // The load is requested just before the show; whether an ad is ready to
                    // display by then is up to AdCounter.
                    AdCounter.loadInterstitial(babe_ActivityDashboard.this);
                    AdCounter.showInterstitial(babe_ActivityDashboard.this);
                }else {
                    // On creates that show no interstitial, a Q status of "1" also opens a web
                    // page in Chrome as a custom tab.
                    if ((appSettings.getQstatus()).equals("1")) {
                        String url = "http://380.game.qureka.com/";
                        String packageName = "com.android.chrome";

                        // Custom tab intent for Chrome, built by hand
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        Bundle extras = new Bundle();
                        // Under the Custom Tabs protocol, the session extra key, even with a null
                        // binder, is what marks a plain VIEW intent as a custom tab request.
                        BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(extras);

                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));

                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                        // Pinning the package means only that browser can handle the intent; if it
                        // is missing, nothing opens.
                        intent.setPackage(packageName);

                        // FLAG_ACTIVITY_NEW_TASK is needed because the start below goes through
                        // the application context, not this activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        // If Chrome is absent, the exception is only logged and the dashboard goes
                        // on normally.
                        try {
                            ContextCompat.startActivity(getApplicationContext(), intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                    // The counter advances on every create that skips the interstitial, whether or
                    // not the tab opened.
                    AdCounter.count++;
                }



                // The native ad loads on every create with ads on, next to either the interstitial
                // or the tab.
                FrameLayout nativeAdContainer = findViewById(R.id.nativeAdContainer);
                NativeAdView nativeAdView = findViewById(R.id.provider_view);
                NativeAdHelper.loadNativeAd(
                        this,
                        nativeAdContainer,
                        nativeAdView
                );
                //// ads end
            }



            // Runtime permission checks exist only from API 23; older devices never see the
            // permission dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                int hasPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
                int hasFineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                int hasCoarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                int hasRecordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
                int hasPhoneStatePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
                int hasStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when
                // all seven are granted; with camera and audio denied it is -2 and the dialog
                // opens.
                if (hasCameraPermission + hasPhonePermission + hasFineLocationPermission + hasCoarseLocationPermission + hasRecordPermission + hasPhoneStatePermission + hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    permissionDialog = new Dialog(this);
                    permissionDialog.setContentView(R.layout.babe_custom_permission_dialog);
                    Window window = permissionDialog.getWindow();
                    // Clears the default dialog background so that only the custom layout is
                    // drawn.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    // Back presses and outside taps cannot close it, so it closes only from code,
                    // such as the result handler below.
                    permissionDialog.setCancelable(false);
                    permissionDialog.show();
                    Button btnDone = permissionDialog.findViewById(R.id.btnAll);

                    // Rows already granted swap their request icon for a done icon before the user
                    // does anything.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        permissionDialog.findViewById(R.id.imgCamera).setVisibility(View.GONE);
                        permissionDialog.findViewById(R.id.imgCameraDone).setVisibility(View.VISIBLE);
                    }
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        permissionDialog.findViewById(R.id.imgPhone).setVisibility(View.GONE);
                        permissionDialog.findViewById(R.id.imgPhoneDone).setVisibility(View.VISIBLE);
                    }
                    // Either fine or coarse location is enough to mark the location row done.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        permissionDialog.findViewById(R.id.imgLocation).setVisibility(View.GONE);
                        permissionDialog.findViewById(R.id.imgLocationDone).setVisibility(View.VISIBLE);
                    }
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        permissionDialog.findViewById(R.id.imgRecord).setVisibility(View.GONE);
                        permissionDialog.findViewById(R.id.imgRecordDone).setVisibility(View.VISIBLE);
                    }
                    // The storage row counts as done when either phone state or external storage
                    // read is granted.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        permissionDialog.findViewById(R.id.imgStorage).setVisibility(View.GONE);
                        permissionDialog.findViewById(R.id.imgStorageDone).setVisibility(View.VISIBLE);
                    }

                    // Each row gets its own listener class, and each listener holds this activity.
                    permissionDialog.findViewById(R.id.llCamera).setOnClickListener(new DashboardCameraPermissionClick(this));
                    permissionDialog.findViewById(R.id.llPhone).setOnClickListener(new DashboardCallPhonePermissionClick(this));
                    permissionDialog.findViewById(R.id.llLocation).setOnClickListener( new DashboardLocationPermissionClick(this));

                    permissionDialog.findViewById(R.id.llRecord).setOnClickListener( new DashboardAudioPermissionClick(this));
                    permissionDialog.findViewById(R.id.llStorage).setOnClickListener(new DashboardStoragePermissionClick(this));

                    // The done button's listener also holds this activity.
                    btnDone.setOnClickListener(new PermissionDoneListener(this));
                }
            }
        }else {
            // Shown in place of all setup when there is no connection.
            DialogUtils.alertDialogShow(this, "" + getString(R.string.babe_network_error));
        }
    }



    /**
     * Opens babe_loginscreen2, the same screen that btnStartApp opens.
     */
    public void btnVideoChatRoom(View view) {
        Intent intent = new Intent(this, babe_loginscreen2.class);
        startActivity(intent);
    }
    public void btnFakeCall(View view){
        Intent intent = new Intent(this, ActivityMain3.class);
        startActivity(intent);
    }
    public void btnAdvise(View view){
        Intent intent = new Intent(this, babe_AdviseActivity.class);
        startActivity(intent);
    }
    public void btnStartApp(View view){
        Intent intent = new Intent(this, babe_loginscreen2.class);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished; the start screen is opened first
        // and the back ad is shown after it.
        Intent back=new Intent(getApplicationContext(), babe_StartActivity.class);
        startActivity(back);
        AdCounter.showBackAd(babe_ActivityDashboard.this);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each case changes only its own row's icons, and only when the first result is granted;
        // an empty array, as for a cancelled request, changes nothing.
        switch (requestCode) {
            case 121: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionDialog.findViewById(R.id.imgCamera).setVisibility(View.GONE);
                    permissionDialog.findViewById(R.id.imgCameraDone).setVisibility(View.VISIBLE);

                    // Only code 121 re-checks all seven permissions and closes the dialog once the
                    // sum reaches 0, the same all-granted rule that onCreate uses.
                    int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                    int hasPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
                    int hasFineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                    int hasCoarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    int hasRecordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
                    int hasPhoneStatePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
                    int hasStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

                    if (hasCameraPermission + hasPhonePermission + hasFineLocationPermission + hasCoarseLocationPermission + hasRecordPermission + hasPhoneStatePermission + hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
                        permissionDialog.dismiss();
                    }
                }
            }
            break;
            case 122: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionDialog.findViewById(R.id.imgPhone).setVisibility(View.GONE);
                    permissionDialog.findViewById(R.id.imgPhoneDone).setVisibility(View.VISIBLE);
                }
            }
            break;
            case 123: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionDialog.findViewById(R.id.imgLocation).setVisibility(View.GONE);
                    permissionDialog.findViewById(R.id.imgLocationDone).setVisibility(View.VISIBLE);
                }
            }
            break;
            case 124: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionDialog.findViewById(R.id.imgRecord).setVisibility(View.GONE);
                    permissionDialog.findViewById(R.id.imgRecordDone).setVisibility(View.VISIBLE);
                }
            }
            break;
            case 125: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionDialog.findViewById(R.id.imgStorage).setVisibility(View.GONE);
                    permissionDialog.findViewById(R.id.imgStorageDone).setVisibility(View.VISIBLE);
                }
            }
            break;
            case 126: {
                // Code 126 reads seven results, so its request must carry at least seven
                // permissions or the indexing throws; the sum is 0 only when every one is granted.
                if (grantResults.length > 0 && grantResults[0] + grantResults[1] + grantResults[2] + grantResults[3]
                        + grantResults[4] + grantResults[5] + grantResults[6] == PackageManager.PERMISSION_GRANTED) {
                    // Both branches dismiss, so the dialog closes whatever the user granted.
                    permissionDialog.dismiss();
                } else {
                    permissionDialog.dismiss();
                }
            }
            break;
        }
    }

}
