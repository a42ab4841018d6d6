/*
 * Screen shown while the user waits to be matched with a stranger for a call. onCreate runs an ad
 * pass, registers this activity as the find-user listener on the babe_Class singleton, starts the
 * watch service and then clears the BUSY pref, which lets fetchUserStatus ask the server for a
 * match keyed by the stored ANDROID_ID. When a match is reported, startCall2 builds a QuickBlox
 * RTC session, stores it in the shared CallSessionManager and opens CallActivity. onBackPressed
 * undoes the setup: it sets BUSY, unregisters the listener, leaves the search on the server, stops
 * services, deletes the user and returns to login. The interstitial countdown lives in the static
 * AdCounter.count, so every ad pass here and in other screens advances the same counter.
 */
package com.drarelia.livevideocall.randomchat.babe_extra.babe_activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.appodeal.ads.NativeAdView;
import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_extra.service.WatchService;
import com.drarelia.livevideocall.randomchat.babe_extra.services.CallService;
import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;
import com.quickblox.messages.services.SubscribeService;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCTypes;

import app.randomchat.handlers.CoinSearchClickListener;
import app.randomchat.handlers.CurrentUserDeleteListener;
import app.randomchat.handlers.EmptyFindUserCallback;
import app.randomchat.handlers.FindUserCallback;

import ads.NativeAdHelper;

import app.ads.AdsPrefs;

import api.ApiClient;
import api.ApiService;

import java.util.ArrayList;

import utils.PrefUtils;

import listeners.FindUserListener;


import startup.StartupHelper;

import ads.AdCounter;
import utils.CallSessionManager;
import utils.CleanupUtils;
import utils.ConnectionHelper;

public class SearchActivity extends BaseActivity implements FindUserListener {
    public static final int DEFAULT_FLAG = 0;


    /**
     * Loaded from prefs in onCreate; startCall2 and onBackPressed dereference it, so both depend
     * on onCreate having found a stored user.
     */
    public QBUser currentUser;

    /**
     * Shared CallSessionManager singleton set in onCreate; onNewIntent reads it, which relies on
     * onCreate having run first.
     */
    public CallSessionManager chatManager;
    public TextView findStrangerText, searchText;
    /**
     * Taken from the "isRunForCall" extra; when true and a session already exists, the screen
     * forwards straight to CallActivity.
     */
    public boolean isRunForCall;
    public ConnectionHelper connectionHelper;

    public LottieAnimationView loadingAnimation;
    public TextView termsText;

    /**
     * Created in onCreate and read again by onStart and onRestart, which always run after onCreate
     * in the activity lifecycle.
     */
    public AdsPrefs adConfig;


    @Override
    public void fetchUserStatus() {
        // BUSY defaults to true when it is missing, so no lookup happens until onCreate writes
        // false; onBackPressed writes true again to stop further lookups.
        Boolean istatus = PrefUtils.getBoolean("BUSY", true, SearchActivity.this);
        if (!istatus) {
            if (babe_Class.getInstance().isOnline()) {


                // The lookup is keyed by the ANDROID_ID pref, or an empty string if it is absent,
                // and its answer arrives later through FindUserCallback.
                ApiClient.getClient().create(ApiService.class).findUser(PrefUtils.getString("ANDROID_ID", "", SearchActivity.this)).enqueue(new FindUserCallback(SearchActivity.this));
            }


        }
    }

    @Override
    public void startCall2(boolean isVideoCall, String toUserId) {
        Log.d("SearchActivity", "startCall()");
        // The opponent list always holds exactly one id; toUserId must be a decimal integer string
        // (for example "12345" becomes 12345), or Integer.valueOf throws NumberFormatException.
        ArrayList<Integer> opponentsList = new ArrayList<>();
        opponentsList.add(Integer.valueOf(toUserId));

        QBRTCTypes.QBConferenceType conferenceType = isVideoCall ? QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO : QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_AUDIO;
        // The session is stored in the shared manager before CallActivity starts, so CallActivity,
        // onCreate and onNewIntent can find it through getCurrentSession.
        CallSessionManager.getInstance(this).setCurrentSession(
                QBRTCClient.getInstance(getApplicationContext()).
                        createNewSessionWithOpponents(opponentsList, conferenceType));
        // Sends a push to the single opponent and uses the caller's full name as the sender, so
        // the other device learns of the incoming call.
        AdCounter.sendCallPush(opponentsList, currentUser.getFullName());
        CallActivity.start(SearchActivity.this, false);

        Log.d("SearchActivity", "conferenceType = " + conferenceType);
    }


    /**
     * Starts CallService with the stored QuickBlox user only when prefs hold one; otherwise it
     * just logs and nothing is started.
     */
    public final void restartCallService() {
        if (prefs.hasQbUser()) {
            CallService.start(this, prefs.getQbUser());
            Log.d("yeshasqbuser", "yeshasqbuser");
        } else {
            Log.d("yeshasqbuser", "yeshasqbuser");

        }
    }

    @Override
    public void onBackPressed() {

        // BUSY is set first so any later fetchUserStatus call skips the server lookup while this
        // screen shuts down.
        PrefUtils.putBoolean("BUSY", true, SearchActivity.this);
        // Dropping the listener means match results that arrive later no longer reach this
        // finishing activity.
        babe_Class.getInstance().findUserListener = null;
        // Tells the server this device has left the search; the reply goes to
        // EmptyFindUserCallback and is not awaited.
        ApiClient.getClient().create(ApiService.class).leaveSearch(PrefUtils.getString("ANDROID_ID", "", SearchActivity.this)).enqueue(new EmptyFindUserCallback(SearchActivity.this));
        SubscribeService.unSubscribeFromPushes(this);
        CallService.stop(this);
        CleanupUtils.clear(getApplicationContext());

        // Deleting by id requires currentUser to be non-null; the result is reported to
        // CurrentUserDeleteListener asynchronously.
        appSession.deleteUser(currentUser.getId(), new CurrentUserDeleteListener(SearchActivity.this));
        // Login is launched before finish, so the user lands on the login screen instead of
        // leaving the app.
        babe_LoginActivity.launch(SearchActivity.this);
        finish();
        super.onBackPressed();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Keeps the display awake while the user waits for a match.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_my_activity_searching);


        adConfig = new AdsPrefs(SearchActivity.this);
        // The ad pass runs only when Add_Status is "1". Extra_Id is parsed as the interstitial
        // threshold, and parseInt throws on a non-numeric value. With a threshold of 3, passes at
        // count 0, 1 and 2 each add one (and may open the web page), and the pass at count 3 shows
        // an interstitial and resets the count to 0.
        if (adConfig.getAdd_Status().equals("1")) {
            if (AdCounter.count == Integer.parseInt(adConfig.getExtra_Id())) {
                AdCounter.count = 0;

                AdCounter.loadInterstitial(SearchActivity.this);
                AdCounter.showInterstitial(SearchActivity.this);
            } else {

                if (adConfig.getQstatus().equals("1")) {
                    // When Qstatus is "1", a fixed web page opens in a custom tab tinted with the
                    // primary colour and limited to one browser package.
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    // NEW_TASK is needed because the tab is launched from the application context
                    // rather than an activity.
                    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        customTabsIntent.launchUrl(getApplicationContext(), Uri.parse("http://380.game.qureka.com/"));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                AdCounter.count++;
            }
            // The native ad is loaded into its container only when ads are enabled.
            FrameLayout frameLayout = findViewById(R.id.nativeAdContainer);
            NativeAdView nativeAdView = findViewById(R.id.provider_view);
            NativeAdHelper.loadNativeAd(SearchActivity.this, frameLayout, nativeAdView);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();

        }

        // Registers this activity to receive match results; onBackPressed clears the registration
        // again.
        babe_Class.getInstance().findUserListener = this;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getBoolean returns false when the extra is missing, so only an explicit true
            // forwards to the call screen.
            isRunForCall = extras.getBoolean("isRunForCall");
        }
        currentUser = prefs.getQbUser();
        chatManager = CallSessionManager.getInstance(getApplicationContext());
        loadCurrentRoom();

        findStrangerText = findViewById(R.id.tvFindStranger);
        searchText = findViewById(R.id.tvSearch);

        // Taps on the find-stranger text are handled by CoinSearchClickListener.
        findStrangerText.setOnClickListener(new CoinSearchClickListener(SearchActivity.this));


        // On relaunch for an existing call, the user goes straight back to CallActivity instead of
        // staying on the search screen.
        if (isRunForCall && chatManager.getCurrentSession() != null) {
            CallActivity.start(SearchActivity.this, true);
        }
        connectionHelper = new ConnectionHelper(getApplicationContext());

        // Runs on every onCreate, so recreating the activity requests the service again.
        startService(new Intent(SearchActivity.this, WatchService.class));

        StartupHelper.init(SearchActivity.this);
        // BUSY is cleared only after the listener is registered, so a lookup that fetchUserStatus
        // starts always has a listener to report to.
        PrefUtils.putBoolean("BUSY", false, SearchActivity.this);
        termsText = findViewById(R.id.tvTermsCondition);
        // Html.fromHtml turns the markup into styled text, which underlines the word "policy" and
        // colours it red.
        termsText.setText(Html.fromHtml("<p>By using our app you agree with our&nbsp;<span style=\"text-decoration: underline; color: #ff0000;\">policy</span>.Policy violators will be banned. keep your face visible in camera frame.</p>"));
        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf on the Spanned result keeps only plain text, so the alert shows
                // the rules without bold or bullet markup.
                babe_Class.getInstance().showAlert(SearchActivity.this, "Policy violators will be banned", String.valueOf(Html.fromHtml("<p><b>Harassment</b>&nbsp;</p>\n" +
                        "<p>Don't publish or send messages, videos or photos with damaging, threatening, misleading, defamatory, rancorous, aggressive, racist, vulgar, denigrating, indecent, insulting, violent, obscene or pornographic content.</p>\n" +
                        "\n" +
                        "<p><b>Spam</b>&nbsp;</p>\n" +
                        "<p>Don't spam, don't try to recruit votes, don't send unsolicited commercials or chain letters and don't flood or write excessively long texts.</p>\n" +
                        "\n" +
                        "<p><b>Illegal activities</b>&nbsp;</p>\n" +
                        "<ul>\n" +
                        "    <li>Don't share content for which you don't hold the necessary ownership rights. You are solely responsible for the content you publish and share. This app cannot be held liable if you share content for which you don't hold the rights.</li>\n" +
                        "    <li>Don't post racist, sexist or hateful remarks, videos or photos. We feel bad for you if you feel the need to do this in your life and this app is definitely not the place to do it.</li>\n" +
                        "    <li>Don't try to hack someone else's account. By committing such offences, you risk a prison sentence and/or monetary fine.</li>\n" +
                        "    <li>Don't offer prostitution or escort services.</li>\n" +
                        "    <li>Do not engage in child pornography. Don\u2019t do this anywhere else either.</li>\n" +
                        "</ul>\n" +
                        "\n" +
                        "<p>Failure to follow these guidelines will result either in a warning or blocking from the platform. Please be aware that we are not obliged to warn you before we do this. In case of serious breaches or if we notice you're under the age of 18, we will immediately block you from the site without leaving you an option to get your account back.</p>\n" +
                        "<p>These guidelines are meant to keep this platform safe place for everyone. If you don't agree with them, please join another platform. And maybe do some soul-searching.</p>\n" +
                        "\n" +
                        "<p><b>1. Please respect other users. While using our app, It is forbidden to:</b>&nbsp;</p>\n" +
                        "<ul>\n" +
                        "    <li>Use profanity of any kind, behave in an anappropriate manner, and offend other users through either actions or words;</li>\n" +
                        "    <li>Threaten other users in any way</li>\n" +
                        "    <li>No flirting</li>\n" +
                        "    <li>No pushing to send pics or contact details</li>\n" +
                        "    <li>No racism, bullying or violence</li>\n" +
                        "    <li>No sexual/abusive behaviour</li>\n" +
                        "    <li>No spam</li>\n" +
                        "</ul>\n" +
                        "\n" +
                        "<p><b>2. Vulgar or adult behaviour in chat is unacceptable.</b></p>\n" +
                        "<ul>\n" +
                        "    <li>Users may not Display themselves in chat while naked or wearing underwear only;</li>\n" +
                        "    <li>Users may not Show their naked torso without also displaying their face;</li>\n" +
                        "    <li>Users may not Move their webcam below their chest area;</li>\n" +
                        "    <li>Users may not Display or flash their genitals or other intimate parts of their body;</li>\n" +
                        "    <li>Users may not Touch their genitals in sexual manner, even through their clothes</li>\n" +
                        "    <li>Users may not Suggest or ask other users for virtual- or cyber-sex;</li>\n" +
                        "    <li>Users may not Use words or phrases that may have obscene, vulgar, or sexual context;</li>\n" +
                        "    <li>Users may not Make gestures or take any actions that might be considered obscene.</li>\n" +
                        "</ul>\n" +
                        "\n" +
                        "<p><b>3. Users of this app would like to see who they are talking to. Using irrelevant images or pre-recorded videos instead of showing yourself is forbidden:</b></p>\n" +
                        "<ul>\n" +
                        "    <li>Do not turn your webcam to face the screen of your computer, mobile phone, tablet, or television;</li>\n" +
                        "    <li>Do not face your webcam towards still pictures or any irrelevant images;</li>\n" +
                        "    <li>Do not face your webcam towards any text messages, books, or other forms of written text;</li>\n" +
                        "    <li>Do not use any webcam emulator or othe software which helps you to broadcast irrelevant images and/or video instead of yourself.</li>\n" +
                        "</ul>\n" +
                        "\n" +
                        "<p><b>4. All forms of spam are forbidden from the chat. You may not, at any time:</b></p>\n" +
                        "<ul>\n" +
                        "    <li>Broadcast or display advertising images or messages;</li>\n" +
                        "    <li>Request other users to take part in perform any actions on app out side Video Chat app.</li>\n" +
                        "</ul>\n" +
                        "\n" +
                        "<p><b>5. Should another user violate the Chat Rules in your presence, you may:</b></p>\n" +
                        "<ul>\n" +
                        "    <li>Complain about the ations of another user along with an image and message. Based on the evidence, our moderators will make a decision on whether or not to ban the offender. Moderators are available to consider and react to complaints 24 hours a day,\n" +
                        "        7 days a week, including weekends and holidays;</li>\n" +
                        "    <li>Should a user receive numerous complaints about the violations of Chat Ruls, system bans are in place to automatically ban offenders. System bans take into account numerous factors to avoids unfair bans or banning users by mistake;</li>\n" +
                        "    <li>It isessential that if another user violates the Chat Rules or offends you any way the issue is reolved by official complaint only. Do not attempt to resolve the issue by offending the other user in response or violating the Chat Rules your self.\n" +
                        "        If you do, you become violator also and are eligible to get banned.</li>\n" +
                        "</ul>\n" +
                        "\n" +
                        "\n" +
                        "<p>Please Note: We are continually working hard and putting a high focus on preventing any violation of our Chat Rules and punish users who continue to breach them. However, we cannot be held responsible for the actions of all users and cannot guarantee\n" +
                        "    that all violators will be banned. When you complain and report against violators, you are helping us make this app safer chat environment and helping us to find and remove all violators.</p>\n" +
                        "<p>By using our chat service, you accept and agree to the Chat Rules mentioned above. We reserve the right to change or amend these rules from time to time. We will attempt to notify users of such changes, howewer, it is the responsibility of all users on\n" +
                        "    This App to track these changes themselves.</p>\n")));
            }
        });

        loadingAnimation = findViewById(R.id.exomedia_controls_video_loading);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // isRunForCall changes only when the new intent carries extras; otherwise the earlier
        // value is kept.
        if (intent.getExtras() != null) {
            isRunForCall = intent.getExtras().getBoolean("isRunForCall");
            // chatManager must already be set by onCreate, which holds because a new intent
            // reaches only an existing instance.
            if (isRunForCall && chatManager.getCurrentSession() != null) {
                CallActivity.start(SearchActivity.this, true);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs the same ad pass as onCreate. Returning from the background calls
        // onRestart and then onStart, so each return advances the counter twice: with a threshold
        // of 3 and a count of 1, onRestart raises it to 2, onStart raises it to 3, and the next
        // pass shows the interstitial.
        if (adConfig.getAdd_Status().equals("1")) {


            if (AdCounter.count == Integer.parseInt(adConfig.getExtra_Id())) {
                AdCounter.count = 0;
                AdCounter.loadInterstitial(SearchActivity.this);
                AdCounter.showInterstitial(SearchActivity.this);

            } else {
                if (adConfig.getQstatus().equals("1")) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        customTabsIntent.launchUrl(getApplicationContext(),
                                Uri.parse("http://380.game.qureka.com/"));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }
                AdCounter.count++;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart also runs right after onCreate on first launch, so opening this screen advances
        // the shared counter twice in a row.
        if (!adConfig.getAdd_Status().equals("1")) return;
        if (AdCounter.count == Integer.parseInt(adConfig.getExtra_Id())) {
            AdCounter.count = 0;
            AdCounter.loadInterstitial(SearchActivity.this);
            AdCounter.showInterstitial(SearchActivity.this);
        } else {
            if (adConfig.getQstatus().equals("1")) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    customTabsIntent.launchUrl(getApplicationContext(),
                            Uri.parse("http://380.game.qureka.com/"));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            }
            AdCounter.count++;
        }
    }


}
