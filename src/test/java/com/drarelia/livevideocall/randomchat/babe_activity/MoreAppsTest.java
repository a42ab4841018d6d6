/*
 * Robolectric test of babe_Newlooks_Act, the more-apps screen. The screen fills a list from the
 * server's app entries, and its update manager reports an install in steps. The screen's last root
 * child leads back to babe_StartActivity.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.livevideocall.randomchat.R;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.model.InstallStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    @Test
    public void theScreenListsTheServersAppsInstallsADownloadedUpdateAndSkipsHome() throws Exception {
        StandInServer.start().reset();
        babe_Newlooks_Act screen = Robolectric.buildActivity(babe_Newlooks_Act.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.price_list);
        // The list loads asynchronously, so the looper is idled until both rows are laid out; the
        // second row is the one named "Sky Weather".
        MainLooper.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("Sky Weather", ((TextView) list.getChildAt(1).findViewById(R.id.app_name)).getText().toString());
        assertFalse(screen.progressDialog.isShowing());

        List<Integer> states = new ArrayList<>();
        // The listener is registered before downloadCompletes, so both statuses are recorded, in
        // order.
        screen.appUpdateManager.registerListener(state -> states.add(state.installStatus()));
        screen.appUpdateManager.downloadCompletes();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The snackbar is attached as the newest child of the content frame, and its first child
        // holds the message and the action button.
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        Button install = ((SnackbarContentLayout) bar.getChildAt(0)).getActionView();
        assertEquals("Install", install.getText().toString());
        // Clicking Install moves the state from DOWNLOADED to INSTALLED.
        install.performClick();
        assertEquals(List.of(InstallStatus.DOWNLOADED, InstallStatus.INSTALLED), states);

        ViewGroup root = (ViewGroup) content.getChildAt(0);
        // The skip-to-home control is found by position as the last child of the layout root, so
        // reordering that layout breaks this lookup.
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertEquals(babe_StartActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
