/*
 * The loop in start pumps the main looper and launches whatever services and activities are
 * queued, resetting a quiet timer on each launch. show then lists the texts of the last screen
 * that stayed open and of the showing dialogs it owns, and draws that screen to a PNG.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_Activity_Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.strongswan.android.logic.VpnStateService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The start command (README): launches the splash with the stand-in servers running and does
 * Android's part and no more: it runs the main looper, creates and starts each service and each
 * activity that the app starts, then prints the screen that shows, with its visible texts, and
 * saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // the one service the app binds to
        VpnStateService vpn = Robolectric.buildService(VpnStateService.class).create().get();
        // Registering the binder means a bindService call for VpnStateService gets what this
        // service's onBind returned.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VpnStateService.class), vpn.onBind(null));
        Activity screen = Robolectric.buildActivity(babe_Activity_Splash.class).setup().get();
        System.out.println("started " + screen.getClass().getSimpleName());
        long quietSince = System.currentTimeMillis();
        // The loop ends 3 s after the last launch, and in any case 20 s after it began, so screens
        // that keep starting others cannot hold it forever.
        long deadline = quietSince + 20_000;
        while (System.currentTimeMillis() - quietSince < 3_000 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Intent service = shadowOf(app).getNextStartedService();
            Intent activity = shadowOf(app).getNextStartedActivity();
            // When the application has no queued activity, the current screen's own queue is
            // checked too.
            if (activity == null) activity = shadowOf(screen).getNextStartedActivity();
            if (service != null) {
                startService(service);
                quietSince = System.currentTimeMillis();
            }
            // An intent without a component, such as an implicit VIEW, names no class to build, so
            // it is dropped.
            if (activity != null && activity.getComponent() != null) {
                Activity started = startActivity(activity);
                // A screen that finishes during setup does not replace the current one, so the
                // last started screen that stays open is the one shown.
                if (!started.isFinishing()) screen = started;
                quietSince = System.currentTimeMillis();
            }
            // The pause gives work on other threads time to post to the main looper before the
            // next pass.
            Thread.sleep(20);
        }
        show(screen);
    }

    @SuppressWarnings("unchecked")
    private static void startService(Intent intent) throws ClassNotFoundException {
        // The class comes from the name in the intent. A name not on the classpath throws
        // ClassNotFoundException and ends the run.
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
        System.out.println("started service " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static Activity startActivity(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("started " + type.getSimpleName());
        return activity;
    }

    private static void show(Activity screen) throws Exception {
        System.out.println("showing " + screen.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        View root = screen.getWindow().getDecorView();
        texts(root, texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs that are still showing and owned by this screen add their texts, after
            // the screen's own.
            if (dialog.isShowing() && dialog.getOwnerActivity() == screen) texts(dialog.getWindow().getDecorView(), texts);
        }
        for (String text : texts) System.out.println("  " + text);
        // A view that was never laid out has width or height 0, which createBitmap rejects, so
        // each side is at least 1 pixel.
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getPath());
    }

    private static void texts(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        // Texts are collected depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
