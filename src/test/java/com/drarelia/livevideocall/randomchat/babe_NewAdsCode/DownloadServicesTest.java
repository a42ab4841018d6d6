/*
 * Checks that the two download services write what they fetch where other code reads it.
 * FirebaseDownloadService fills the video list in babe_Class and the ad ids in AdsPrefs.
 * FirebaseDownloadService1 appends app entries to AppListHolder.apps. Each service must stop
 * itself when done. StandInServer is started and reset before each test, and MainLooper.idleUntil
 * runs posted work until its condition holds.
 */
package com.drarelia.livevideocall.randomchat.babe_NewAdsCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdsPrefs;
import standin.StandInServer;
import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class DownloadServicesTest {
    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset();
    }

    @Test
    public void theVideoListAndTheAdIdsAreStoredWhereTheAppReadsThem() {
        FirebaseDownloadService service = Robolectric.buildService(FirebaseDownloadService.class).create().get();
        AdsPrefs prefs = new AdsPrefs(service);
        // The test waits on both conditions, the list and the last native id, so the assertions
        // below never read a half-stored result.
        MainLooper.idleUntil(() -> babe_Class.getInstance().videoList != null && prefs.getFB_Native().equals("fb-native-2"));
        assertEquals(2, babe_Class.getInstance().videoList.size());
        assertEquals("https://www.example.com/videos/2.mp4", babe_Class.getInstance().videoList.get(1).getVideoName());
        assertEquals("1", prefs.getAdd_Status());
        assertEquals("am-app-open-2", prefs.getAM_App_Open());
        assertEquals("am-interstitial-2", prefs.getAM_Inter());
        assertEquals("fb-native-banner-2", prefs.getFB_Native_Banner());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theAppListIsAppendedToAppListHolder() {
        // apps is static and only appended to, so it is cleared first. Otherwise entries from an
        // earlier test would push the count above 2.
        AppListHolder.apps.clear();
        FirebaseDownloadService1 service = Robolectric.buildService(FirebaseDownloadService1.class).create().get();
        MainLooper.idleUntil(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(2, AppListHolder.apps.size());
        assertEquals("Sky Weather", AppListHolder.apps.get(1).name);
        assertEquals("com.example.weather", AppListHolder.apps.get(1).packageName);
    }
}
