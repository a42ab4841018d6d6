/*
 * Runs the main start screen. When online, it performs the shared ad-counter step, then reads
 * getMo_Banner_Id. On "1" it binds VpnStateService and schedules a deferred task with the best
 * server's certificate; on "0" it unregisters the splash screen's fetch receiver. It also shows
 * the terms and notice dialogs according to stored flags, loads a native ad and starts an
 * animation. The buttons rate, share, open the store and route onward according to
 * getScreen_status. Back opens a custom exit dialog, and onDestroy disconnects and unbinds the VPN
 * service.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appodeal.ads.NativeAdView;
import com.drarelia.livevideocall.randomchat.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import org.strongswan.android.logic.VpnStateService;

import ads.AdCounter;

import utils.DialogUtils;
import utils.NetworkUtil;
import utils.ServiceState;
import utils.VpnServerInfo;

import app.ads.AdsPrefs;

import ads.NativeAdHelper;

import app.listeners.DeferredTaskRunnable;
import app.listeners.StartNoticeDismissClick;
import app.listeners.StartWebViewClient;
import app.listeners.StartFirstRunDialogClick;

public class babe_StartActivity extends AppCompatActivity {

    /**
     * Static so that disconnectVpn can reach it without an instance. It is set by the connection
     * callbacks and is null before binding completes or after the service disconnects.
     */
    public static VpnStateService vpnService;
    /**
     * The callbacks arrive asynchronously after bindService returns; the cast to LocalBinder holds
     * only for a service in this process.
     */
    public ServiceConnection vpnConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            vpnService = ((VpnStateService.LocalBinder) binder).getService();
        }

        public void onServiceDisconnected(ComponentName className) {
            vpnService = null;
        }
    };
    public CountDownTimer countDownTimer;
    public AdsPrefs appSettings;
    public SharedPreferences dataPrefs;

    public void btnRate(View view) {
        try {
            // The market scheme is handled by the store app; if none is installed,
            // ActivityNotFoundException leads to the toast.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Name of the preferences file that holds the isfirst flag.
     */
    public String prefsName = "save";
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Dialog noticeDialog;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_start);

        // permitAll lifts StrictMode's thread checks, so disk or network work on the main thread
        // is not flagged and does not throw NetworkOnMainThreadException.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        // Created before the network check, unlike the other screens, because btnStart and
        // onBackPressed read it even when offline.
        appSettings = new AdsPrefs(babe_StartActivity.this);
        if (NetworkUtil.isNetworkConnected(babe_StartActivity.this)) {
            if (appSettings.getAdd_Status().equals("1")) {
                if (AdCounter.count == Integer.parseInt(appSettings.getExtra_Id())) {
                    AdCounter.count = 0;
                    AdCounter.showInterstitialAd(babe_StartActivity.this);
                    AdCounter.loadInterstitialAd(babe_StartActivity.this);
                } else {
                    if (appSettings.getQstatus().equals("1")) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                        builder.setInstantAppsEnabled(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse("http://380.game.qureka.com/"));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    AdCounter.count++;
                }

            }
            // Bind the VPN service and prepare the best server's certificate
            if(appSettings.getMo_Banner_Id().equals("1")) {
                // dataPrefs is set only in this branch, and onDestroy treats non-null dataPrefs as
                // the sign that bindService was called.
                dataPrefs = getSharedPreferences("DATA", Context.MODE_PRIVATE);
                Intent i = new Intent(this, VpnStateService.class);
                bindService(i, vpnConnection, Context.BIND_AUTO_CREATE);
                // The best server is picked from the DATA preferences, and its certificate is
                // saved through ServiceState; the returned string is what the deferred task
                // receives.
                VpnServerInfo freeServer = ServiceState.getBestServer_after_calculation(dataPrefs);
                String cert = ServiceState.save_ikev2_Certificate(freeServer.getIk_cert());
                // Handler() uses the main looper here, so the task runs at least 100 ms later,
                // after onCreate returns; the service connection may still be pending then.
                new Handler().postDelayed(new DeferredTaskRunnable(this, cert, 0), 100);
            }
            // This is checked separately from "1", so any value other than "1" or "0" does
            // neither.
            if(appSettings.getMo_Banner_Id().equals("0")){
                // The receiver is a static field of the splash activity and may be null, so it is
                // unregistered only when present.
                if(babe_Activity_Splash.fetchStatusReceiver!=null){
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(babe_Activity_Splash.fetchStatusReceiver);
                }
            }

            context = this;
            prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
            // Defaults to true when the key is absent, so the terms dialog appears on every launch
            // until false is stored under isfirst.
            Boolean firstrun = prefs.getBoolean("isfirst",true);
            if (firstrun) {
                final AlertDialog.Builder alert = new AlertDialog.Builder(
                        babe_StartActivity.this);
                alert.setTitle("Term Of Use");
                WebView wv = new WebView(this);
                wv.loadUrl("file:///android_asset/termsofuse.html");
                wv.setWebViewClient(new StartWebViewClient(this));
                alert.setView(wv);
                alert.setPositiveButton("Accept", new StartFirstRunDialogClick(this));
                alert.show();
            }
            // Mode 0 is MODE_PRIVATE. The notice shows when the stored value is "false" or
            // missing, compared case-insensitively.
            SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPreferences",0);
            if (sharedPreferences.getString("notice", "false").equalsIgnoreCase("false")) {
                noticeDialog = new Dialog(babe_StartActivity.this, R.style.Transparent);
                noticeDialog.setContentView(R.layout.babe_notice_lay);
                noticeDialog.findViewById(R.id.accept)
                        .setOnClickListener(new StartNoticeDismissClick(this));


                // Showing a dialog on a finishing activity can fail because its window is going
                // away, so the show is skipped then.
                if (!isFinishing())
                    noticeDialog.show();
            }

            FrameLayout nativeContainer = findViewById(R.id.nativeAdContainer);
            NativeAdView  nativeAdView= findViewById(R.id.provider_view);
            NativeAdHelper.loadNativeAd(this,nativeContainer,nativeAdView);

            // Swings adImage for 1000 ms, repeated 10 more times.
            YoYo.with(Techniques.Swing).duration(1000).repeat(10).playOn(findViewById(R.id.adImage));
        } else {
            DialogUtils.alertDialogShow(babe_StartActivity.this, "" + getString(R.string.babe_network_error));
        }

    }

    public void btn_rateus(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.drarelia.livevideocall.randomchat"));
        // CLEAR_TASK with NEW_TASK opens the store listing in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(babe_StartActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public void btn_share(View view) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Babe live : live video call & Random chat");
            String shareMessage = "\nLet me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=" + "com.drarelia.livevideocall.randomchat" + "\n\n";
            share.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // The chooser lets the user pick the target app; any exception is swallowed, so a
            // failed share does nothing visible.
            startActivity(Intent.createChooser(share, "choose one"));
        } catch (Exception e) {
        }
    }

    public void btn_moreapp(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + "")));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public void btnStart(View view) {

        // "1" opens the choice screen; any other value goes straight to the dashboard. Neither
        // path finishes this screen.
        if (appSettings.getScreen_status().equals("1")) {
            Intent i = new Intent(babe_StartActivity.this, babe_Select_App_type.class);
            startActivity(i);
        } else {
            Intent i = new Intent(babe_StartActivity.this, babe_ActivityDashboard.class);
            startActivity(i);
        }
    }

    @Override
    public void onBackPressed() {
        Log.d("Error", "Error");
        final Dialog rateDialog = new Dialog(this);
        rateDialog.setContentView(R.layout.babe_exit_dialog);
        // Not cancelable, so only the Yes and No areas close the dialog.
        rateDialog.setCancelable(false);
        rateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rateDialog.show();
        // The variable named height holds the display width. Margins are percentages of it: at a
        // width of 1080 px, rlMain gets a top margin of 162 px and txtDetails gets 108 px.
        int height = this.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout llAd = rateDialog.findViewById(R.id.llYes);
        LinearLayout llNo = rateDialog.findViewById(R.id.llNo);
        RelativeLayout relativeLayout = rateDialog.findViewById(R.id.rlMain);
        TextView txtDetails = rateDialog.findViewById(R.id.txtDetails);
        FrameLayout nativeContainer = rateDialog.findViewById(R.id.nativeAdContainer);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.setMargins(0, (height * 15) / 100, 0, 0);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.setLayoutParams(rlp);

        RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp2.setMargins(0, (height * 10) / 100, 0, 0);
        rlp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        txtDetails.setLayoutParams(rlp2);

        if (appSettings.getAdd_Status().equals("1")) {
            NativeAdView nativeAdView = findViewById(R.id.provider_view);
            NativeAdHelper.loadNativeAd(this, nativeContainer, nativeAdView);
        }
        llAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes routes by screen_status: "1" opens the exit screen and finishes this one;
                // otherwise every activity in the task is finished at once.
                if (appSettings.getScreen_status().equals("1")) {
                    Intent i = new Intent(babe_StartActivity.this, babe_ExitActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    finishAffinity();
                }
            }
        });

        llNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No only closes the dialog and leaves the start screen as it was.
                rateDialog.dismiss();
            }
        });
    }

    /**
     * Static so other classes can stop the VPN; it does nothing when no service is bound.
     */
    public static void disconnectVpn() {
        if (vpnService != null) {
            vpnService.disconnect();
        }
    }

    @Override
    public void onDestroy() {
        // Disconnecting comes first, while vpnService is still set; unbinding afterwards can null
        // it through onServiceDisconnected.
        disconnectVpn();
        // Unbinding a connection that was never bound throws IllegalArgumentException, so it runs
        // only when dataPrefs shows the bind happened.
        if (dataPrefs != null) unbindService(vpnConnection);
        super.onDestroy();
    }
}
