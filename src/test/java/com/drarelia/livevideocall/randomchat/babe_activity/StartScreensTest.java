/*
 * Robolectric tests of the start-up path: the splash, home, chooser, dashboard, exit and match
 * screens, plus the ads-config and VPN-list services. Before each test a local server is started
 * and reset, ads and ServiceState.IS_RUN are cleared, and the first-run answers are stored.
 * Robolectric only records services that a screen starts. Tests therefore rebuild each service
 * from its recorded intent, drive create and startCommand themselves, and idle the main looper
 * until the asynchronous result shows. AdsPrefs values such as Screen_status, Mo_Banner_Id and
 * Add_Status decide which branch a screen takes.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.button;
import static testsupport.Screens.next;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_FakeCall.ActivityMain3;
import com.drarelia.livevideocall.randomchat.babe_NewAdsCode.babe_ads_service;
import com.drarelia.livevideocall.randomchat.babe_chat.babe_c_login;
import com.drarelia.livevideocall.randomchat.babe_helper.Fetch_Service;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.strongswan.android.logic.VpnStateService;
import org.strongswan.android.ui.VpnProfileControlActivity;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ads.AdsPrefs;
import standin.StandInServer;
import testsupport.MainLooper;
import utils.ServiceState;
import utils.VpnServerInfo;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private Application app;
    private AdsPrefs prefs;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
        MainLooper.resetAds();
        // Reset so the fetch-service test can see the flag become true.
        ServiceState.IS_RUN = false;
        app = RuntimeEnvironment.getApplication();
        prefs = new AdsPrefs(app);
        // the first-run dialogs were answered on an earlier start
        app.getSharedPreferences("save", 0).edit().putBoolean("isfirst", false).commit();
        // The notice answer is stored as the string "true", which home compares against.
        app.getSharedPreferences("sharedPreferences", 0).edit().putString("notice", "true").commit();
    }

    /**
     * Finds a button by its visible text anywhere under the content view and clicks it.
     */
    private static void click(Activity screen, String text) {
        button(screen.findViewById(android.R.id.content), text).performClick();
    }

    @Test
    public void splashWritesItsDefaultsFetchesTheConfigAndOpensHome() {
        // setup() alone writes the splash defaults: extra id "1", ad sequence "2", banner id "0".
        // It also starts babe_ads_service.
        babe_Activity_Splash splash = Robolectric.buildActivity(babe_Activity_Splash.class).setup().get();
        assertEquals("1", prefs.getExtra_Id());
        assertEquals("2", prefs.getAd_Sequence());
        assertEquals("0", prefs.getMo_Banner_Id());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(babe_ads_service.class.getName(), service.getComponent().getClassName());

        // The service is built from the recorded intent and given one start command (flags 0,
        // start id 1). Its fetched config changes the extra id from "1" to "2", and the splash
        // then opens home.
        Robolectric.buildService(babe_ads_service.class, service).create().startCommand(0, 1);
        MainLooper.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(babe_StartActivity.class.getName(), next(splash));
        assertEquals("2", prefs.getExtra_Id());
    }

    @Test
    public void splashToastsWhenTheConfigCannotBeFetched() {
        // With no ad config on the server the fetch fails; the splash toasts and opens nothing.
        server.adConfigs.clear();
        babe_Activity_Splash splash = Robolectric.buildActivity(babe_Activity_Splash.class).setup().get();
        Robolectric.buildService(babe_ads_service.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        MainLooper.idleUntil(() -> "Unable to fetch Data..!!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(splash));
    }

    @Test
    public void splashWithARootAppInstalledOnlyToasts() {
        PackageInfo magisk = new PackageInfo();
        magisk.packageName = "com.topjohnwu.magisk";
        // With this package installed, the splash toasts, starts no service and writes none of its
        // defaults.
        shadowOf(app.getPackageManager()).installPackage(magisk);
        Robolectric.buildActivity(babe_Activity_Splash.class).setup();
        assertEquals("ROOT DEVICE FOUND", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("", prefs.getExtra_Id());
    }

    @Test
    public void splashStartsTheVpnListFetchAfterASecondAndStackRequestsPostTheirFields() {
        // Banner id "1" is stored before the splash runs, and on this run Fetch_Service starts
        // about a second after setup.
        prefs.setMo_Banner_Id("1");
        Robolectric.buildActivity(babe_Activity_Splash.class).setup();
        // Pops the ads-service intent, so the next pop after one second is the Fetch_Service one.
        shadowOf(app).getNextStartedService();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Fetch_Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // sendBannerRequest is static and posts asynchronously; the server records each posted
        // form, with app_id fixed at "52".
        babe_Activity_Splash.sendBannerRequest("banner-1", "banner-2");
        MainLooper.idleUntil(() -> !server.stackPosts.isEmpty());
        Map<String, String> posted = server.stackPosts.get(0);
        assertEquals("52", posted.get("app_id"));
        assertEquals("banner-1", posted.get("fb_native_banner"));
        assertEquals("banner-2", posted.get("fb_native_banner2"));
    }

    @Test
    public void fetchServiceStoresTheLastServerOfTheList() {
        // Once the service stores best_server_model in the "DATA" preferences, ServiceState can
        // read it back and IS_RUN has been set.
        Robolectric.buildService(Fetch_Service.class, new Intent()).create().startCommand(0, 1);
        SharedPreferences data = app.getSharedPreferences("DATA", 0);
        MainLooper.idleUntil(() -> data.contains("best_server_model"));
        VpnServerInfo best = ServiceState.getBestServer_after_calculation(data);
        assertEquals("ike-jp.stand-in.local", best.getIk_Ip());
        assertEquals("jp-user", best.getIk_usr());
        assertTrue(ServiceState.IS_RUN);
    }

    @Test
    public void homeAsksForTheTermsOnceAndStartFollowsTheScreenStatus() {
        // Clearing both files undoes setUp, so home shows the terms dialog and then the notice
        // dialog.
        app.getSharedPreferences("save", 0).edit().clear().commit();
        app.getSharedPreferences("sharedPreferences", 0).edit().clear().commit();
        prefs.setScreen_status("1");
        babe_StartActivity home = Robolectric.buildActivity(babe_StartActivity.class).setup().get();
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Term Of Use", shadowOf(terms).getTitle().toString());
        // Idling lets the terms click finish before isfirst is read; accepting stores false.
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(app.getSharedPreferences("save", 0).getBoolean("isfirst", true));
        home.noticeDialog.findViewById(R.id.accept).performClick();
        assertEquals("true", app.getSharedPreferences("sharedPreferences", 0).getString("notice", ""));

        click(home, "Start");
        assertEquals(babe_Select_App_type.class.getName(), next(home));
        // Screen_status is read at click time: "1" leads to the chooser and "0" to the dashboard,
        // without rebuilding home.
        prefs.setScreen_status("0");
        click(home, "Start");
        assertEquals(babe_ActivityDashboard.class.getName(), next(home));
        click(home, "Rate us");
        // Rate us opens the store's web page for this package.
        assertEquals("https://play.google.com/store/apps/details?id=com.drarelia.livevideocall.randomchat",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitDialogYesOpensTheExitScreenWhichClosesTheTask() {
        // Status "1" stays stored, so even the offline home later opens the chooser.
        prefs.setScreen_status("1");
        babe_StartActivity home = Robolectric.buildActivity(babe_StartActivity.class).setup().get();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // No only dismisses the exit dialog. Back then shows a new one, whose Yes opens
        // babe_ExitActivity and finishes home.
        exit.findViewById(R.id.llNo).performClick();
        assertFalse(exit.isShowing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.llYes).performClick();
        assertEquals(babe_ExitActivity.class.getName(), next(home));
        assertTrue(home.isFinishing());

        babe_ExitActivity exitScreen = Robolectric.buildActivity(babe_ExitActivity.class).setup().get();
        click(exitScreen, "Exit");
        assertTrue(exitScreen.isFinishing());

        // The network stays off for the rest of the test; Start and exit still behave the same
        // offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        babe_StartActivity offline = Robolectric.buildActivity(babe_StartActivity.class).setup().get();
        click(offline, "Start");
        assertEquals(babe_Select_App_type.class.getName(), next(offline));
        offline.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.llYes).performClick();
        assertEquals(babe_ExitActivity.class.getName(), next(offline));
    }

    @Test
    public void homeOnTheVpnPathStoresTheProfileAndStartsTheProfileScreen() {
        // The VPN list is fetched first, because home on this path reads best_server_model.
        Robolectric.buildService(Fetch_Service.class, new Intent()).create().startCommand(0, 1);
        SharedPreferences data = app.getSharedPreferences("DATA", 0);
        MainLooper.idleUntil(() -> data.contains("best_server_model"));
        prefs.setMo_Banner_Id("1");
        VpnStateService vpn = Robolectric.buildService(VpnStateService.class).create().get();
        // Registering this binder makes home's bindService connect to this exact VpnStateService
        // instance, which is later compared with babe_StartActivity.vpnService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VpnStateService.class), vpn.onBind(null));

        babe_StartActivity home = Robolectric.buildActivity(babe_StartActivity.class).setup().get();
        // After 100 ms home has stored the IKEv2 profile fields, set up its countdown timer and
        // started the profile screen with START_PROFILE and the server address.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(data.getString("ikev2_alias", "").startsWith("local:"));
        assertEquals("jp-user", data.getString("username_ipsec", ""));
        assertEquals("vpn-jp.stand-in.local", data.getString("ipsec_server", ""));
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(VpnProfileControlActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("org.strongswan.android.action.START_PROFILE", profile.getAction());
        assertEquals("ike-jp.stand-in.local", profile.getStringExtra("Connection_Ip"));
        assertNotNull(home.countDownTimer);
        assertEquals(vpn, babe_StartActivity.vpnService);
    }

    @Test
    public void chooserAndDashboardButtonsOpenTheirScreens() {
        babe_Select_App_type chooser = Robolectric.buildActivity(babe_Select_App_type.class).setup().get();
        click(chooser, "Live video chat");
        assertEquals(babe_ActivityDashboard.class.getName(), next(chooser));
        click(chooser, "Message chat");
        assertEquals(babe_c_login.class.getName(), next(chooser));
        chooser.onBackPressed();
        assertEquals(babe_StartActivity.class.getName(), next(chooser));

        babe_ActivityDashboard dashboard = Robolectric.buildActivity(babe_ActivityDashboard.class).setup().get();
        // Word-and-screen pairs; both "Video chat room" and "Start" lead to babe_loginscreen2.
        Object[][] buttons = {{"Video chat room", babe_loginscreen2.class}, {"Start", babe_loginscreen2.class},
                {"Fake call", ActivityMain3.class}, {"Advice", babe_AdviseActivity.class}};
        for (Object[] pair : buttons) {
            click(dashboard, (String) pair[0]);
            assertEquals(((Class<?>) pair[1]).getName(), next(dashboard));
        }
        // Back on the dashboard, as on the chooser, opens home rather than just finishing.
        dashboard.onBackPressed();
        assertEquals(babe_StartActivity.class.getName(), next(dashboard));
    }

    @Test
    public void dashboardRatingSubmitOpensTheStorePageOrSaysThereIsNoStore() {
        prefs.setAdd_Status("1");
        prefs.setExtra_Id("5");
        // Ads on with extra id "5" makes the dashboard show its rating dialog about a second after
        // setup.
        for (boolean store : new boolean[]{true, false}) {
            // checkActivities(!store) makes store intents fail to resolve on the no-store pass,
            // which leads to the toast; on the store pass every intent is accepted.
            shadowOf(app).checkActivities(!store);
            rateOnTheDashboard(store);
        }
    }

    private void rateOnTheDashboard(boolean storeInstalled) {
        babe_ActivityDashboard dashboard = Robolectric.buildActivity(babe_ActivityDashboard.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog rating = null;
        // Other dialogs can be showing too, so the rating dialog is picked out by its rating bar;
        // the last match is kept.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.rotationratingbar_main) != null) rating = shown;
        }
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.btnSubmit).performClick();
        // Dismissal and the store launch happen after posted work, so the looper is idled a second
        // before checking.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(rating.isShowing());
        if (!storeInstalled) {
            assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
            return;
        }
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        // Skips earlier started intents whose data is not a market: link; the scan stops at a null
        // intent or null data.
        while (store != null && store.getDataString() != null && !store.getDataString().startsWith("market:")) {
            store = shadowOf(dashboard).getNextStartedActivity();
        }
        assertEquals("market://details?id=com.drarelia.livevideocall.randomchat", store.getDataString());
    }

    @Test
    public void matchScreenCounterStopsAtItsTargetAndMatchOpensTheSignIn() {
        ActivityController<babe_ActivityMain> controller = Robolectric.buildActivity(babe_ActivityMain.class).setup();
        babe_ActivityMain match = controller.get();
        // Idling runs the counter's posted ticks until it stops at targetCount; the label then
        // shows one less than the counter.
        ShadowLooper.idleMainLooper();
        TextView counter = match.findViewById(R.id.txtCounter);
        assertEquals(match.targetCount, match.counter);
        assertEquals(String.valueOf(match.targetCount - 1), counter.getText().toString());
        // Two pause and resume cycles leave the counter at its target, so resuming does not
        // restart counting past it.
        controller.pause().resume().pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(match.targetCount, match.counter);
        // With counter and target both at 5000, one direct run of counterTicker adds one (5000 to
        // 5001), and nothing it schedules adds more.
        match.targetCount = match.counter = 5000;
        match.handler.post(match.counterTicker);
        ShadowLooper.idleMainLooper();
        assertEquals(5001, match.counter);
        // The match image opens babe_loginscreen2.
        match.findViewById(R.id.imgMatch).performClick();
        assertEquals(babe_loginscreen2.class.getName(), next(match));
    }
}
