/*
 * Shows the chat room entry screen. When online with ads on, it runs the shared AdCounter visit
 * logic: it shows an ad on the visit that reaches the limit, and otherwise opens an optional
 * partner page in a Chrome custom tab and increments the counter. It then loads one native ad. On
 * Android 6.0 and later, it checks seven runtime permissions. If any is missing, it shows a dialog
 * that cannot be cancelled, with one row per permission group; the row listeners start the
 * requests. onRequestPermissionsResult updates those rows by request code and closes the dialog
 * when everything is granted or after the all-at-once request. Back is delegated to
 * AdCounter.showBackAd.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.NativeAdView;
import com.drarelia.livevideocall.randomchat.R;

import ads.NativeAdHelper;

import app.ads.AdsPrefs;

import app.listeners.PermissionDoneListener;
import app.listeners.ChatRoomAudioPermissionClick;
import app.listeners.ChatRoomCallPhonePermissionClick;
import app.listeners.ChatRoomCameraPermissionClick;
import app.listeners.ChatRoomLocationPermissionClick;
import app.listeners.ChatRoomStoragePermissionClick;

import androidx.browser.customtabs.CustomTabsIntent;

import ads.AdCounter;

import utils.DialogUtils;

import utils.NetworkUtil;

import androidx.core.app.BundleCompat;

public class babe_ChatRoomActivity extends AppCompatActivity {


    public AdsPrefs settings;
    /**
     * Assigned only when the permission dialog is built. onRequestPermissionsResult dereferences
     * it without a null check.
     */
    public Dialog permissionDialog;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_chat_room);

        if (NetworkUtil.isNetworkConnected(this)) {
            // Created only in the online branch. Offline, neither ads nor the permission check
            // run.
            settings = new AdsPrefs(this);

            if(settings.getAdd_Status().equals("1")) {

                // Same shared static counter as the advice screens. With an Extra_Id of "2", two
                // visits through the else branch raise count to 2, and the third shows the ad and
                // resets it to 0. A non-numeric Extra_Id makes parseInt throw.
                if (AdCounter.count == Integer.parseInt(settings.getExtra_Id())) {
                    AdCounter.count = 0;
                    AdCounter.showAd(this);
                    AdCounter.loadAd(this);
                } else {

                    if(settings.getQstatus().equals("1"))
                    {
                        // open the partner page in a Chrome custom tab
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Bundle extras = new Bundle();
                        // The custom tabs protocol needs the session key to be present, so a null
                        // binder is stored under it.
                        BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(extras);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                                ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent(intent, null);
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        // NEW_TASK is required because launchUrl is given the application context,
                        // not this activity.
                        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Without Chrome, launchUrl throws ActivityNotFoundException, which is
                        // logged. The counter still advances.
                        try {
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse("http://380.game.partner.example/"));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    AdCounter.count++;
                }

                final FrameLayout nativeAdContainer = findViewById(R.id.nativeAdContainer);
                final NativeAdView nativeAdView = findViewById(R.id.provider_view);
                // Loaded on every visit with ads enabled, after either counter branch.
                NativeAdHelper.loadNativeAd(this, nativeAdContainer, nativeAdView);

            }
            // Runtime permissions exist only from API 23. On older releases, permissions are
            // granted at install and no dialog is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so
                // the running sum over seven checks is 0 only when all are granted. For example,
                // missing camera and audio gives -2. The name hasCameraPermission covers all seven
                // checks, not just the camera.
                int hasCameraPermission = ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.CAMERA);
                hasCameraPermission += ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.CALL_PHONE);
                hasCameraPermission += ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
                hasCameraPermission += ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                hasCameraPermission += ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.RECORD_AUDIO);
                hasCameraPermission += ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.READ_PHONE_STATE);
                hasCameraPermission += ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);


                // Because the sum is 0 only when every check passes, any single missing permission
                // opens the dialog.
                if (hasCameraPermission != PERMISSION_GRANTED) { // Check for permissions
                    permissionDialog = new Dialog(babe_ChatRoomActivity.this, R.style.PopupDialog);
                    permissionDialog.setContentView(R.layout.babe_custom_permission_dialog);
                    permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Back presses and outside taps cannot close the dialog. Only the dismiss
                    // calls in onRequestPermissionsResult do.
                    permissionDialog.setCancelable(false);
                    permissionDialog.show();

                    Button btnAll = permissionDialog.findViewById(R.id.btnAll);


                    // Rows already granted are switched to their done icon before the user sees
                    // them, so only the missing groups show as pending.
                    if (ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.CAMERA) == PERMISSION_GRANTED) {
                        permissionDialog.findViewById(R.id.imgCamera).setVisibility(View.GONE);
                        permissionDialog.findViewById(R.id.imgCameraDone).setVisibility(View.VISIBLE);
                    }

                    if (ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.CALL_PHONE) == PERMISSION_GRANTED) {
                        permissionDialog.findViewById(R.id.imgPhone).setVisibility(View.GONE);
                        permissionDialog.findViewById(R.id.imgPhoneDone).setVisibility(View.VISIBLE);
                    }

                    // The location row counts as done when either fine or coarse location is
                    // granted, even though the opening check required both.
                    if (ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED) {
                        permissionDialog.findViewById(R.id.imgLocation).setVisibility(View.GONE);
                        permissionDialog.findViewById(R.id.imgLocationDone).setVisibility(View.VISIBLE);
                    }

                    if (ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.RECORD_AUDIO) == PERMISSION_GRANTED) {
                        permissionDialog.findViewById(R.id.imgRecord).setVisibility(View.GONE);
                        permissionDialog.findViewById(R.id.imgRecordDone).setVisibility(View.VISIBLE);
                    }

                    // The storage row counts as done when either phone state or external storage
                    // is granted, so one grant marks the row complete.
                    if (ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.READ_PHONE_STATE) == PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED) {
                        permissionDialog.findViewById(R.id.imgStorage).setVisibility(View.GONE);
                        permissionDialog.findViewById(R.id.imgStorageDone).setVisibility(View.VISIBLE);
                    }

                    // Each row listener is given this activity. Their results come back through
                    // onRequestPermissionsResult below.
                    permissionDialog.findViewById(R.id.llCamera).setOnClickListener(new ChatRoomCameraPermissionClick(babe_ChatRoomActivity.this));
                    permissionDialog.findViewById(R.id.llPhone).setOnClickListener(new ChatRoomCallPhonePermissionClick(babe_ChatRoomActivity.this));
                    permissionDialog.findViewById(R.id.llLocation).setOnClickListener(new ChatRoomLocationPermissionClick(babe_ChatRoomActivity.this));
                    permissionDialog.findViewById(R.id.llRecord).setOnClickListener(new ChatRoomAudioPermissionClick(babe_ChatRoomActivity.this));
                    permissionDialog.findViewById(R.id.llStorage).setOnClickListener(new ChatRoomStoragePermissionClick(babe_ChatRoomActivity.this));
                    // btnAll gets a PermissionDoneListener bound to this activity. Its result is
                    // handled by case 126 below.
                    btnAll.setOnClickListener(new PermissionDoneListener(babe_ChatRoomActivity.this));
                }
            }

        } else {
            DialogUtils.alertDialogShow(babe_ChatRoomActivity.this, getString(com.drarelia.livevideocall.randomchat.R.string.babe_network_error));
        }
    }

    public void btnChatRoom(View view) {
        startActivity(new Intent(babe_ChatRoomActivity.this, babe_loginscreen2.class));
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so whether the screen closes depends entirely on
        // AdCounter.showBackAd.
        AdCounter.showBackAd(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only grantResults[0] is read. An empty array, which Android delivers when a request
            // is interrupted, leaves the row unchanged.
            case 121:
                // camera permission
                if (grantResults.length > 0
                        && grantResults[0] == PERMISSION_GRANTED) {
                    permissionDialog.findViewById(R.id.imgCamera).setVisibility(View.GONE);
                    permissionDialog.findViewById(R.id.imgCameraDone).setVisibility(View.VISIBLE);
                    // This branch repeats the seven-permission sum after the camera grant. It
                    // closes the dialog only if the sum is 0, meaning nothing else is still
                    // missing.
                    int hasCameraDone = ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.CAMERA);
                    hasCameraDone += ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.CALL_PHONE);
                    hasCameraDone += ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
                    hasCameraDone += ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    hasCameraDone += ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.RECORD_AUDIO);
                    hasCameraDone += ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.READ_PHONE_STATE);
                    hasCameraDone += ContextCompat.checkSelfPermission(babe_ChatRoomActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (hasCameraDone == PERMISSION_GRANTED) { // Check for permissions
                        permissionDialog.dismiss();
                    }
                }
                break;

            case 122:
                // phone permission
                if (grantResults.length > 0
                        && grantResults[0] == PERMISSION_GRANTED) {
                    permissionDialog.findViewById(R.id.imgPhone).setVisibility(View.GONE);
                    permissionDialog.findViewById(R.id.imgPhoneDone).setVisibility(View.VISIBLE);
                }
                break;

            case 123:
                // location permission
                if (grantResults.length > 0
                        && grantResults[0] == PERMISSION_GRANTED) {
                    permissionDialog.findViewById(R.id.imgLocation).setVisibility(View.GONE);
                    permissionDialog.findViewById(R.id.imgLocationDone).setVisibility(View.VISIBLE);
                }
                break;

            case 124:
                // record audio permission
                if (grantResults.length > 0
                        && grantResults[0] == PERMISSION_GRANTED) {
                    permissionDialog.findViewById(R.id.imgRecord).setVisibility(View.GONE);
                    permissionDialog.findViewById(R.id.imgRecordDone).setVisibility(View.VISIBLE);
                }
                break;

            case 125:
                // media and storage permission
                if (grantResults.length > 0
                        && grantResults[0] == PERMISSION_GRANTED) {
                    permissionDialog.findViewById(R.id.imgStorage).setVisibility(View.GONE);
                    permissionDialog.findViewById(R.id.imgStorageDone).setVisibility(View.VISIBLE);
                }
                break;

            case 126:
                // The seven results are summed with the same 0 and -1 rule. Both branches dismiss,
                // so after the all-at-once request the dialog closes whether or not every
                // permission was granted.
                if (grantResults.length > 0
                        && ((grantResults[0] + grantResults[1] + grantResults[2] + grantResults[3] + grantResults[4] + grantResults[5] + grantResults[6]) == PERMISSION_GRANTED)) {
                    permissionDialog.dismiss();
                } else {
                    permissionDialog.dismiss();
                }
                break;
        }
    }


}
