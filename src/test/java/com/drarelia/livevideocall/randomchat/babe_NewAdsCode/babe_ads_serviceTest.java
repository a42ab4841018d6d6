/*
 * Tests the ad-config fetch of babe_ads_service. Each run must broadcast "data_fetch_receiver" on
 * LocalBroadcastManager with a data_fetched flag and set ServiceState.IS_RUN. A successful run
 * also stores the record in AdsPrefs. The receiver registered in setUp collects every flag in
 * arrival order, and fetch() starts one service command and returns the flag that command
 * produced.
 */
package com.drarelia.livevideocall.randomchat.babe_NewAdsCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdsPrefs;
import standin.StandInServer;
import testsupport.MainLooper;
import utils.ServiceState;

@RunWith(RobolectricTestRunner.class)
public class babe_ads_serviceTest {
    private StandInServer server;
    private final List<Boolean> fetched = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
        // IS_RUN is static, so it is reset for each test. Otherwise a true left over from an
        // earlier test would hide a run that never set it.
        ServiceState.IS_RUN = false;
        Context app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fetched.add(intent.getBooleanExtra("data_fetched", false));
            }
        }, new IntentFilter("data_fetch_receiver"));
    }

    /**
     * Notes the list size before starting, so only the broadcast from this command is returned,
     * even though the list keeps earlier ones. Flag values: an empty server list gives false, a
     * stored record gives true.
     */
    private boolean fetch() {
        int before = fetched.size();
        Robolectric.buildService(babe_ads_service.class, new Intent()).create().startCommand(0, 1);
        MainLooper.idleUntil(() -> fetched.size() > before);
        return fetched.get(before);
    }

    @Test
    public void fetchStoresTheRecordAndBroadcastsTrue() {
        assertTrue(fetch());
        assertTrue(ServiceState.IS_RUN);
        AdsPrefs prefs = new AdsPrefs(RuntimeEnvironment.getApplication());
        assertEquals("2", prefs.getExtra_Id());
        assertEquals("2", prefs.getAd_Sequence());
        assertEquals("1", prefs.getAdd_Status());
        assertEquals("fb-native", prefs.getFB_Native());
        assertEquals("am-app-open", prefs.getAM_App_Open());
    }

    /**
     * An empty adConfigs list must broadcast false yet still set IS_RUN, because the server did
     * answer.
     */
    @Test
    public void emptyListAndServerFailureBroadcastFalse() throws Exception {
        server.adConfigs.clear();
        assertFalse(fetch());
        assertTrue(ServiceState.IS_RUN);
        // A server that is started and then stopped gives a base address nothing listens on.
        // Pointing the config property there makes the fetch fail, which must also broadcast
        // false. The property is restored in finally, so later tests reach the running server.
        StandInServer stopped = new StandInServer();
        stopped.stop();
        String config = System.getProperty("randomchat.server.config");
        System.setProperty("randomchat.server.config", stopped.base + "config/");
        try {
            assertFalse(fetch());
        } finally {
            System.setProperty("randomchat.server.config", config);
        }
    }
}
