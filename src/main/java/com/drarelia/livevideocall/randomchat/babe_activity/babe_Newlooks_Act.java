/*
 * Shows a list screen fed by a Volley JSON GET and also checks the store for an in-app update. The
 * request URL is decrypted from a hex constant, with a system-property fallback. Its success and
 * error callbacks go to NewlooksResponseListener and NewlooksResponseHandler. While the request is
 * queued, a progress dialog shows and the RecyclerView is given a one-column layout. For the
 * update, an install-state listener is registered first and update info is then requested. An
 * available update starts the update flow, and a downloaded one shows a snackbar with an Install
 * action. onStop unregisters the listener, and the skip button moves on to the start screen.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_FakeCall.Receiver.JsonData;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;


import utils.NetworkUtil;
import utils.DialogUtils;

import app.listeners.NewlooksClickListener;
import app.listeners.NewlooksResponseHandler;
import app.listeners.NewlooksResponseListener;

public class babe_Newlooks_Act extends AppCompatActivity {
    /**
     * Kept as a field so the same instance can be unregistered both on INSTALLED and in onStop.
     */
    public InstallStateUpdatedListener installStateListener;
    public ProgressDialog progressDialog;
    public JsonObjectRequest request;
    public AppUpdateManager appUpdateManager;

    /**
     * Used as the update type. In Play Core's AppUpdateType, 0 is FLEXIBLE, which downloads in the
     * background and then needs an install step; that is why DOWNLOADED is handled below.
     */
    public static final int initialValue = 0;

    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.babe_activity_moreapp_demo);
        if (NetworkUtil.isNetworkConnected(babe_Newlooks_Act.this)) {

            // Each onCreate creates a new request queue bound to this activity's context.
            requestQueue = Volley.newRequestQueue(this);
            JsonData data = new JsonData();
            String viewurl = null;
            try {
                // There is no key to decrypt with here: the exception is printed and viewurl comes
                // from its setting (README).
                viewurl = new String(data.decryptHex("28299F5CC94AA3740F79CF1E9E15B03655BC6F5D245F14813B5D5AC0CC2F4D3BD193397CAA649345142329BFA96C06A3F7385239D83B4EF7346864439D09D31F7AE878EA9A2FE2360ED5C84E42C2BAB215FDB57FC335FA4BFDE3C3CF81F983D9"));

            } catch (Exception e) {
                e.printStackTrace();
                viewurl = System.getProperty("randomchat.server.moreapps");
            }

            Uri.Builder builtUri = null;
            try {
                // Leading and trailing whitespace is trimmed before parsing; the builder is only
                // turned back into a string for the request.
                builtUri = Uri.parse(viewurl.trim()).buildUpon();

            } catch (Exception e) {
                e.printStackTrace();
            }


            request = new JsonObjectRequest(Request.Method.GET, builtUri.toString(), null, new NewlooksResponseListener(babe_Newlooks_Act.this), new NewlooksResponseHandler(babe_Newlooks_Act.this));
            // Timeout is 30000 ms with one retry. Volley adds timeout times the multiplier on
            // retry, so with the default multiplier of 1.0 the second attempt waits 60000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);

            progressDialog = new ProgressDialog(babe_Newlooks_Act.this);
            progressDialog.setMessage("please wait...");
            // Volley delivers responses on the main thread, which this onCreate still holds, so no
            // callback can run before show returns.
            progressDialog.show();

            RecyclerView priceList = findViewById(R.id.price_list);
            // A GridLayoutManager with span count 1 lays the items out as a single vertical
            // column; no adapter is set here.
            priceList.setLayoutManager(new GridLayoutManager(this, 1));

            appUpdateManager = AppUpdateManagerFactory.create(this);
            installStateListener = new InstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(InstallState state) {
                    //When Install(Update) is downloaded,It calls this callBack
                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        Snackbar snackbar =
                                Snackbar.make(
                                        findViewById(android.R.id.text1),
                                        "New app is ready!",
                                        Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction("Install", new NewlooksClickListener(babe_Newlooks_Act.this));
                        int colorPrimary = getResources().getColor(R.color.babe_colorPrimary);
                        // This relies on the Material snackbar's internal layout: its first child
                        // is a SnackbarContentLayout whose action view is a Button, recolored here
                        // to the primary color.
                        View snackbarActionView = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
                        ((Button) snackbarActionView).setTextColor(colorPrimary);
                        snackbar.show();
                    } else if (state.installStatus() == InstallStatus.INSTALLED) {
                        if (appUpdateManager != null) {
                            // Once the update is installed, no further states are needed, so the
                            // listener removes itself.
                            appUpdateManager.unregisterListener(installStateListener);
                        }
                    } else {
                        Log.i("update", "InstallStateUpdatedListener: state: " + state.installStatus());
                    }
                }
            };
            // Registered before the info request so that state changes from a flow started in the
            // success callback reach it.
            appUpdateManager.registerListener(installStateListener);
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            appUpdateInfoTask.addOnSuccessListener(
                    new OnSuccessListener<AppUpdateInfo>() {
                        @Override
                        public void onSuccess(AppUpdateInfo appUpdateInfo) {
                            // Three cases: an available update whose flexible type is allowed
                            // starts the flow with request code 11; an update already downloaded
                            // gets the Install snackbar; anything else is only logged.
                            if (appUpdateInfo.updateAvailability()
                                    == UpdateAvailability.UPDATE_AVAILABLE
                                    && appUpdateInfo.isUpdateTypeAllowed(initialValue)) {
                                int RC_APP_UPDATE = 11;
                                try {
                                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, initialValue, babe_Newlooks_Act.this, RC_APP_UPDATE);
                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                }
                            } else if (appUpdateInfo.installStatus()
                                    == InstallStatus.DOWNLOADED) {
                                Snackbar snackbar =
                                        Snackbar.make(
                                                findViewById(android.R.id.text1),
                                                "New app is ready!",
                                                Snackbar.LENGTH_INDEFINITE);
                                snackbar.setAction("Install", new NewlooksClickListener(babe_Newlooks_Act.this));
                                int colorPrimary = getResources().getColor(R.color.babe_colorPrimary);
                                View snackbarActionView = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
                                ((Button) snackbarActionView).setTextColor(colorPrimary);
                                snackbar.show();
                            } else {
                                Log.e("update", "checkForAppUpdateAvailability: something else");
                            }
                        }
                    });

        } else {
            DialogUtils.alertDialogShow(babe_Newlooks_Act.this, "" + getString(R.string.babe_network_error));
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // appUpdateManager is null when onCreate took the offline branch, so the check avoids
        // calling through null.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }


    public void onclick_btn_skip(View view) {
        // Finishing here keeps back on the start screen from returning to this list.
        startActivity(new Intent(babe_Newlooks_Act.this, babe_StartActivity.class));
        finish();
    }
}
