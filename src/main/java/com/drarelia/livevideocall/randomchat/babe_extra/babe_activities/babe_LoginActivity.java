/*
 * Login screen that gets the user into a QuickBlox session. onCreate sends one ads-config request
 * to a base URL obtained by decoding a fixed hex string, runs the interstitial/web-page ad pass,
 * and stores the device ANDROID_ID in the "VideoChatApp" prefs. The next button checks for a name
 * and a connection, then calls the login API, and LoginCallback continues from there. The static
 * helpers build a user and start CallService for login with a pending result; onActivityResult
 * then saves the user's details and signs in with QBUsers.
 */
package com.drarelia.livevideocall.randomchat.babe_extra.babe_activities;

import com.quickblox.core.ServiceZone;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import com.appodeal.ads.NativeAdView;
import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_NewAdsCode.babe_pojo;
import com.drarelia.livevideocall.randomchat.babe_extra.services.CallService;
import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;
import com.quickblox.users.model.QBUser;
import com.wang.avi.AVLoadingIndicatorView;

import app.randomchat.handlers.LoginCallback;
import app.randomchat.handlers.LoginRetryCallback;
import app.randomchat.handlers.OtpVerifyCallback;

import app.ads.AdsApiService;
import app.ads.AdsPrefs;

import admanager.ChatConfig;

import api.ApiClient;
import api.ApiService;


import ads.NativeAdHelper;

import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quickblox.auth.session.QBSettings;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.users.QBUsers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;


import utils.PrefUtils;

import prefs.SharedPrefsHelper;


import ads.AdCounter;


public class babe_LoginActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public AdsPrefs adConfig;

    public EditText usernameInput;
    public QBUser qbUser;
    /**
     * Login, password and the four settings below are read by initChatSettings and must be set
     * before it runs.
     */
    public String chatLogin, chatPassword;
    public String appId, serverUrl, appKey, appSecret;
    /**
     * Base URL for the ads API: either the decoded hex value or, if decoding throws, a system
     * property.
     */
    public String decryptedValue = null;

    public String androidId;
    public String logTag = "babe_LoginActivity";
    public ChatConfig chatConfig;

    public AVLoadingIndicatorView progressIndicator;
    public LinearLayout userContainer;

    /**
     * Value sent with login: 1 by default and for the first radio button, 0 for the second.
     */
    public int gender = 1;


    public ProgressDialog adsDialog;

    public babe_pojo adPojo = new babe_pojo();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_my_activity_login);

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing lets Gson accept slightly malformed JSON from the ads server.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Connect and read each wait up to 60 seconds before the ads request fails.
        httpClient.connectTimeout(60L, TimeUnit.SECONDS);
        httpClient.readTimeout(60L, TimeUnit.SECONDS);

        OkHttpClient client = httpClient.build();

        try {
            // decryptHex returns bytes, which new String decodes with the platform default
            // charset.
            decryptedValue = new String(adPojo.decryptHex("28299F5CC94AA3740F79CF1E9E15B03655BC6F5D245F14813B5D5AC0CC2F4D3B075A0972EC47DA314E41DB56716AA98A"));
        } catch (Exception e) {
            e.printStackTrace();
            // No key to decode with: the address comes from its setting (README).
            decryptedValue = System.getProperty("randomchat.server.match");
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();


        // trim removes stray whitespace; it throws NullPointerException if both decoding and the
        // property gave null, and Retrofit rejects a base URL that does not end in "/".
        retrofitBuilder.baseUrl(decryptedValue.trim());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.client(client);
        // The config request is sent once per onCreate, and its reply is handled by
        // OtpVerifyCallback.
        retrofitBuilder.build().create(AdsApiService.class)
                .TEGRES_EX_CALL()
                .enqueue(new OtpVerifyCallback(this));

        adConfig = new AdsPrefs(babe_LoginActivity.this);
        // Same threshold logic as SearchActivity on the shared AdCounter.count. Here the
        // custom-tab intent is built by hand from its extra keys, not with
        // CustomTabsIntent.Builder.
        if (adConfig.getAdd_Status().equals("1")) {


            if (AdCounter.count == Integer.parseInt(adConfig.getExtra_Id())) {
                AdCounter.count = 0;
                AdCounter.loadInterstitial(babe_LoginActivity.this);
                AdCounter.showInterstitial(babe_LoginActivity.this);
            } else {
                if (adConfig.getQstatus().equals("1")) {
                    Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    // A session extra with a null binder marks the view intent as a custom-tab
                    // request that has no session.
                    BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
                    customTabsIntent.putExtras(extras);

                    customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));

                    customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",
                            true);
                    customTabsIntent.setPackage("com.android.chrome");
                    customTabsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    customTabsIntent.setData(Uri.parse("http://380.game.qureka.com/"));

                    try {
                        // The intent starts from the application context, which is why NEW_TASK is
                        // added above; a missing browser package is caught and ignored.
                        ContextCompat.startActivity(getApplicationContext(),
                                customTabsIntent, null);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }
                AdCounter.count++;
            }
            FrameLayout frameLayout = findViewById(R.id.nativeAdContainer);
            NativeAdView nativeAdView = findViewById(R.id.provider_view);
            NativeAdHelper.loadNativeAd(babe_LoginActivity.this, frameLayout, nativeAdView);
        }


        // Runs whether or not ads are enabled, loading into the same container and view as the
        // block above.
        FrameLayout frameLayout = findViewById(R.id.nativeAdContainer);
        NativeAdView nativeAdView = findViewById(R.id.provider_view);
        NativeAdHelper.loadNativeAd(babe_LoginActivity.this, frameLayout, nativeAdView);

        adsDialog = new ProgressDialog(this);
        adsDialog.setMessage("Ads Showing..");
        // Not cancellable, so a back press cannot dismiss it once it is shown.
        adsDialog.setCancelable(false);


        androidId = Settings.Secure.getString(
                babe_LoginActivity.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Settings.Secure may return null; the ID is written only when it differs from the saved
        // one, and commit writes synchronously.
        if (androidId != null) {
            String text;

            SharedPreferences prefs = getSharedPreferences("VideoChatApp", Context.MODE_PRIVATE);
            text = prefs.getString("ANDROID_ID", "");
            if (!text.equals(androidId)) {
                SharedPreferences sp = getSharedPreferences("VideoChatApp", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("ANDROID_ID", androidId);
                editor.commit();

            }


        }
        progressIndicator = findViewById(R.id.stylishProgress);

        userContainer = findViewById(R.id.userContainer);
        ImageView nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("sdddd", "sddddddddddddd");
                // Only an exactly empty name is rejected; a name made only of spaces passes.
                if (usernameInput.getText().toString().equals("")) {

                    babe_Class.getInstance().showAlert(babe_LoginActivity.this, "Username Requires", "Please enter username or nickname to meet the strangers.");

                } else if (babe_Class.getInstance().isOnline()) {
                    // The form is hidden and the spinner shown until the login chain finishes;
                    // onActivityResult restores the form on failure.
                    userContainer.setVisibility(View.GONE);
                    progressIndicator.setVisibility(View.VISIBLE);
                    // hide the soft keyboard before logging in
                    ((InputMethodManager) babe_Class.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(usernameInput.getWindowToken(), 0);
                    // Sends the device ID (possibly null), the typed name and gender;
                    // LoginCallback handles the reply asynchronously.
                    ApiClient.getClient().create(ApiService.class).login(androidId, usernameInput.getText().toString(), gender).enqueue(new LoginCallback(babe_LoginActivity.this));


                } else {
                    babe_Class.getInstance().showAlert(babe_LoginActivity.this, "Internet Requires!", "Internet requires to get connected..");

                }
            }
        });
        final RadioGroup radioGroup = findViewById(R.id.radioGroup1);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's position in the group picks the gender; any index other
                // than 0 or 1 leaves gender unchanged.
                View radioButton = radioGroup.findViewById(checkedId);
                int index = radioGroup.indexOfChild(radioButton);

                switch (index) {
                    case 0:
                        gender = 1;
                        break;
                    case 1:
                        gender = 0;
                        break;
                }
            }
        });


        // Assigned after the click listener is set, which works because the listener reads the
        // field only when a click happens.
        usernameInput = findViewById(R.id.user_name);
        usernameInput.addTextChangedListener(new ClearErrorTextWatcher(this, usernameInput, null));


    }

    /**
     * Clears any error shown on the field on every text change; the activity and third constructor
     * arguments are not kept.
     */
    public class ClearErrorTextWatcher implements TextWatcher {
        public EditText field;

        public ClearErrorTextWatcher(babe_LoginActivity activity, EditText field, Character field2) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            field.setError(null);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        babe_Class.getInstance();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }


    public void initChatSettings() {
        // Runs only when chatConfig is set; endpoints and the production zone are applied only
        // when both chat login and password are non-empty.
        if (chatConfig != null) {

            QBSettings.getInstance().init(getApplicationContext(), appId, appKey, appSecret);
            QBSettings.getInstance().setAccountKey(serverUrl);


            if (!(TextUtils.isEmpty(chatLogin) || TextUtils.isEmpty(chatPassword))) {
                QBSettings.getInstance().setEndpoints(chatLogin, chatPassword, ServiceZone.PRODUCTION);


                QBSettings.getInstance().setZone(ServiceZone.PRODUCTION);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 is handled, and data is then dereferenced, so it must be non-null.
        if (resultCode == 1002) {
            boolean isLoginSuccess = data.getBooleanExtra("login_result", false);
            if (isLoginSuccess) {

                // save the QuickBlox user's details, then update the user on the server
                SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.getInstance();
                // qbUser must have been set by connectChat and must carry at least one tag;
                // buildUser's single tag "DemoChat" becomes the saved room name.
                sharedPrefsHelper.save("current_room_name", qbUser.getTags().get(0));
                sharedPrefsHelper.save("qb_user_id", qbUser.getId());
                sharedPrefsHelper.save("qb_user_login", qbUser.getLogin());
                sharedPrefsHelper.save("qb_user_password", qbUser.getPassword());
                sharedPrefsHelper.save("qb_user_full_name", qbUser.getFullName());
                sharedPrefsHelper.save("qb_user_tags", qbUser.getTags().getItemsAsString());
                // Signs in asynchronously with the saved user; LoginRetryCallback gets false as
                // its flag.
                QBUsers.signIn(qbUser).performAsync(new LoginRetryCallback(this, false));


            } else {
                userContainer.setVisibility(View.VISIBLE);
                progressIndicator.setVisibility(View.GONE);
                babe_Class.getInstance().showAlert(babe_LoginActivity.this, "Something went wrong!", "Please try again to get connected");
            }
        }
    }

    public static void connectChat(babe_LoginActivity activity, QBUser user) {
        Log.v("Userid:=====", "" + PrefUtils.getInt("USER_ID", 0, activity));
        // The password is derived from the stored USER_ID: 42 gives "UserPass42", and a missing ID
        // gives "UserPass0", matching buildUser.
        user.setPassword("UserPass" + PrefUtils.getInt("USER_ID", 0, activity));
        activity.qbUser = user;
        // CallService reports back through a pending result with request code 1002, which arrives
        // in onActivityResult.
        CallService.startForLogin(activity, user,
                activity.createPendingResult(1002, new Intent(activity, CallService.class), 0));

    }

    public static QBUser buildUser(babe_LoginActivity a) {
        // The numeric USER_ID becomes the name suffix: 42 gives the login and full name
        // "UserName42" and the password "UserPass42".
        String userId = String.valueOf(PrefUtils.getInt("USER_ID", 0, a));

        if (TextUtils.isEmpty(userId)) {
            return null;
        } else {
            StringifyArrayList<String> tags = new StringifyArrayList<>();
            tags.add("DemoChat");
            QBUser user = new QBUser();
            user.setFullName("UserName" + userId);
            user.setLogin("UserName" + userId);
            user.setPassword("UserPass" + userId);
            user.setTags(tags);
            return user;
        }
    }

    /**
     * Plain start from any context; SearchActivity uses it to return here on back press.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, babe_LoginActivity.class);
        context.startActivity(intent);
    }


}
