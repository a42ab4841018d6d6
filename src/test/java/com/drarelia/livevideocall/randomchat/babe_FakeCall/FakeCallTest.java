/*
 * Robolectric tests that walk the fake-call screens from start to finish. They cover the menu,
 * adding a person with a picked picture and video, the instant and schedule lists, the seconds and
 * schedule screens that set an alarm, the receiver that starts the ringer, answering into the
 * camera screen, and declining into a missed-call notification. People are written straight into
 * the ContactDbHelper table. Picked media goes through the PickedMedia provider registered in
 * setUp. Each screen is started with the same extras the lists pass on: name, number, path,
 * videoPath and position.
 */
package com.drarelia.livevideocall.randomchat.babe_FakeCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_FakeCall.Receiver.MyBroadcastReceiver;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Calendar;

import database.ContactDbHelper;
import database.ContactItem;
import testsupport.PickedMedia;

@RunWith(RobolectricTestRunner.class)
public class FakeCallTest {
    private Application app;

    /**
     * PickedMedia is registered under the authority "picked", and pick() builds its uris with
     * PickedMedia.uriOf. The default ringtone gets media info of 3000 ms duration and no
     * preparation delay, because a shadow media player can only prepare a source that has
     * registered info.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PickedMedia.class, "picked");
        // the device's default ringtone
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * Creates, starts and resumes the screen with the given intent, and returns the live instance
     * so its views and fields can be inspected.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The extras a list passes when a row is opened, using the first row's position 0. The paths
     * are only strings; no file exists behind them.
     */
    private Intent personIntent(Class<?> screen) {
        return new Intent(app, screen).putExtra("name", "Anna").putExtra("number", "12345")
                .putExtra("path", "/pictures/anna.png").putExtra("videoPath", "/videos/anna.mp4").putExtra("position", 0);
    }

    /**
     * Inserts a row into "dbtable" directly, without the add screen, using the column names the
     * helper reads back. The image and video paths are built from the name, so a person named X
     * gets /pictures/X.png and /videos/X.mp4.
     */
    private void savePerson(String name) {
        ContactDbHelper db = new ContactDbHelper(app);
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("_name", name);
        values.put("_number", "12345");
        values.put("_image", "/pictures/" + name + ".png");
        values.put("_video", "/videos/" + name + ".mp4");
        db.getWritableDatabase().insert("dbtable", null, values);
    }

    /**
     * Clicks the pick button and checks that it asked with ACTION_PICK. It then registers the
     * file's bytes under the provider uri and answers RESULT_OK with that uri as data, the way a
     * gallery app would reply.
     */
    private void pick(Activity screen, int clickId, File file) throws Exception {
        screen.findViewById(clickId).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(app.getContentResolver()).registerInputStream(PickedMedia.uriOf(file), new FileInputStream(file));
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(PickedMedia.uriOf(file)));
    }

    /**
     * Sends a down at (300, 300) and, 100 ms later, one move shifted by (dx, dy). No ACTION_UP
     * follows, so the view only ever sees a drag in progress.
     */
    private static void swipe(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 300 + dx, 300 + dy, 0));
    }

    /**
     * On start, the menu asks for storage with request code 111. Each button must then start the
     * screen at the same index in the screens array, and back must finish the menu.
     */
    @Test
    public void menuOpensEachScreenAndAsksForStorage() {
        ActivityMain3 menu = start(ActivityMain3.class, new Intent());
        assertEquals(111, shadowOf(menu).getLastRequestedPermission().requestCode);
        int[] buttons = {R.id.add_contact, R.id.call_list, R.id.schedulecall};
        Class<?>[] screens = {ActivityAdd_Person.class, ActivityInstantCall.class, ActivityScheduleCall.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        menu.findViewById(R.id.back).performClick();
        assertTrue(menu.isFinishing());
    }

    /**
     * With no active network, the menu shows the babe_network_error text in an alert dialog.
     */
    @Test
    public void offlineMenuShowsTheNetworkError() {
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start(ActivityMain3.class, new Intent());
        assertEquals(app.getString(R.string.babe_network_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * A 4x4 PNG and a 3000-byte video are picked. The saved row keeps the picture's own path, but
     * the video is copied into a "Fake Video Call" folder as a VID_ file, which the equal length
     * of 3000 bytes confirms. The saved person must then appear as the only row of the instant
     * list, with the empty label hidden.
     */
    @Test
    public void personAddedWithPictureAndVideoIsListed() throws Exception {
        File picture = new File(app.getCacheDir(), "anna.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File video = new File(app.getCacheDir(), "anna.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[3000]);
        }
        ActivityAdd_Person add = start(ActivityAdd_Person.class, new Intent());
        ((EditText) add.findViewById(R.id.nameEdit)).setText("Anna");
        ((EditText) add.findViewById(R.id.phoneEdit)).setText("12345");
        pick(add, R.id.userPic, picture);
        pick(add, R.id.videoImageView, video);
        add.findViewById(R.id.done).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        ContactItem saved = new ContactDbHelper(app).getAllContacts().get(0);
        assertEquals(picture.getAbsolutePath(), saved.imagePath);
        assertEquals(3000, new File(saved.videoPath).length());
        assertTrue(saved.videoPath.contains("/Fake Video Call/VID_"));

        ActivityInstantCall list = start(ActivityInstantCall.class, new Intent());
        ListView rows = list.findViewById(R.id.listView1);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(View.GONE, list.findViewById(R.id.txtNoFound).getVisibility());

        // a video from a source that gives no file path
        Uri cloud = Uri.parse("content://cloud/video/7");
        // This content uri has no file path behind it, so the screen has to copy the 1000 bytes
        // from the stream into videoFile.
        shadowOf(app.getContentResolver()).registerInputStream(cloud, new java.io.ByteArrayInputStream(new byte[1000]));
        add.findViewById(R.id.videoImageView).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(cloud));
        assertEquals(1000, add.videoFile.length());
    }

    /**
     * Pressing done with only a number asks for the name first. With a name but no video it asks
     * for the video. Nothing is saved in either case.
     */
    @Test
    public void addScreenChecksNameFirst() {
        ActivityAdd_Person add = start(ActivityAdd_Person.class, new Intent());
        ((EditText) add.findViewById(R.id.phoneEdit)).setText("12345");
        add.findViewById(R.id.done).performClick();
        assertEquals("Please Add Name!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.nameEdit)).setText("Anna");
        add.findViewById(R.id.done).performClick();
        assertEquals("Please Add Video!", ShadowToast.getTextOfLatestToast());
        assertTrue(new ContactDbHelper(app).getAllContacts().isEmpty());
    }

    /**
     * The empty schedule list shows txtNoFound. With two people saved, clicking row 1 in each list
     * must open that list's call screen with the second person's extras and position 1.
     */
    @Test
    public void listsOpenTheCallScreensWithThePerson() {
        ActivityScheduleCall empty = start(ActivityScheduleCall.class, new Intent());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtNoFound).getVisibility());
        savePerson("Anna");
        savePerson("Bert");
        Class<?>[][] lists = {{ActivityInstantCall.class, ActivitySeconds.class}, {ActivityScheduleCall.class, ActivitySet_Schedule.class}};
        for (Class<?>[] pair : lists) {
            // The pairs hold Class<?>, so each one is cast to an Activity class before it can be
            // started.
            @SuppressWarnings("unchecked")
            Activity list = start((Class<Activity>) pair[0], new Intent());
            ListView rows = list.findViewById(R.id.listView1);
            shadowOf(rows).performItemClick(1);
            Intent opened = shadowOf(list).getNextStartedActivity();
            assertEquals(pair[1].getName(), opened.getComponent().getClassName());
            assertEquals("Bert", opened.getStringExtra("name"));
            assertEquals("/videos/Bert.mp4", opened.getStringExtra("videoPath"));
            assertEquals("/pictures/Bert.png", opened.getStringExtra("path"));
            assertEquals(1, opened.getIntExtra("position", -1));
        }
    }

    /**
     * The seconds screen turns the wheel's position into a delay, sets an alarm for that moment,
     * and leaves the app.
     */
    @Test
    public void secondsScreenSchedulesTheCallAfterTheChosenDelay() {
        ActivitySeconds seconds = start(ActivitySeconds.class, personIntent(ActivitySeconds.class));
        HoloCircleSeekBar seekBar = seconds.findViewById(R.id.seekBar1);
        long now = SystemClock.uptimeMillis();
        // a quarter turn clockwise from the top: progress 25
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seekBar.getWidth(), seekBar.getHeight() / 2f, 0));
        // The label reads 27 for progress 25, so the delay is two above the progress. The alarm
        // check below expects the same 27 seconds.
        assertEquals("27", ((TextView) seconds.findViewById(R.id.sec)).getText().toString());

        // The alarm uses wall-clock time, so its trigger must fall between before + 27000 ms and
        // the time after the click + 27000 ms.
        long before = System.currentTimeMillis();
        seconds.findViewById(R.id.videoCall).performClick();
        // An RTC_WAKEUP alarm fires at a wall-clock moment even while the device sleeps. Its
        // PendingIntent must target MyBroadcastReceiver with the person's name and video path.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + 27_000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 27_000);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MyBroadcastReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals("Anna", fired.getStringExtra("name"));
        assertEquals("/videos/anna.mp4", fired.getStringExtra("videoPath"));
        assertEquals("Call set in 27 seconds", ShadowToast.getTextOfLatestToast());
        // After scheduling, the screen sends the user to the home screen and finishes, so the call
        // comes later from the alarm alone.
        assertTrue(shadowOf(seconds).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(seconds.isFinishing());
    }

    /**
     * Delete on the seconds screen must remove the saved person from the database and close the
     * screen.
     */
    @Test
    public void deleteRemovesThePerson() {
        savePerson("Anna");
        ActivitySeconds seconds = start(ActivitySeconds.class, personIntent(ActivitySeconds.class));
        seconds.findViewById(R.id.delete).performClick();
        assertTrue(new ContactDbHelper(app).getAllContacts().isEmpty());
        assertTrue(seconds.isFinishing());
    }

    /**
     * First a call is set from the seconds screen. The alarm read back afterwards must be the one
     * from the schedule screen, at 21:45 with the second person's extras, not the earlier seconds
     * alarm.
     */
    @Test
    public void scheduleScreenSetsTheAlarmAtThePickedTimeInPlaceOfAPendingCall() {
        start(ActivitySeconds.class, personIntent(ActivitySeconds.class)).findViewById(R.id.videoCall).performClick();
        ActivitySet_Schedule schedule = start(ActivitySet_Schedule.class, personIntent(ActivitySet_Schedule.class)
                .putExtra("name", "Bert").putExtra("videoPath", "/videos/bert.mp4"));
        schedule.findViewById(R.id.timeBtn).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(picker).getIs24HourView());
        picker.updateTime(21, 45);
        // Calling onClick with the positive button delivers the updated 21:45 to the screen's
        // listener t, as tapping OK would.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        schedule.findViewById(R.id.videoCall).performClick();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
        assertEquals("Bert", shadowOf(alarm.operation).getSavedIntent().getStringExtra("name"));
        assertEquals("/videos/bert.mp4", shadowOf(alarm.operation).getSavedIntent().getStringExtra("videoPath"));

        // a time that has passed today rings tomorrow
        Calendar hourAgo = Calendar.getInstance();
        hourAgo.add(Calendar.HOUR_OF_DAY, -1);
        // An hour that has already passed today must move myCalender to the next day, so it lies
        // after now.
        schedule.t.onTimeSet(null, hourAgo.get(Calendar.HOUR_OF_DAY), hourAgo.get(Calendar.MINUTE));
        assertTrue(schedule.myCalender.after(Calendar.getInstance()));
        // and one still to come today rings today, even after that
        Calendar inAnHour = Calendar.getInstance();
        inAnHour.add(Calendar.HOUR_OF_DAY, 1);
        // An hour still to come must keep today's date, even right after the previous call moved
        // the date forward.
        schedule.t.onTimeSet(null, inAnHour.get(Calendar.HOUR_OF_DAY), inAnHour.get(Calendar.MINUTE));
        assertEquals(inAnHour.get(Calendar.DATE), schedule.myCalender.get(Calendar.DATE));
    }

    /**
     * The receiver turns the alarm's intent into a start of ActivityFakeRinger. The ringer shows
     * the name, vibrates, and posts the ongoing notification 1001 titled with the name.
     */
    @Test
    public void receiverRingsAndRightSwipeAnswersWithThePersonsVideo() {
        new MyBroadcastReceiver().onReceive(app, personIntent(MyBroadcastReceiver.class));
        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityFakeRinger.class.getName(), ring.getComponent().getClassName());

        ActivityController<ActivityFakeRinger> ringing = Robolectric.buildActivity(ActivityFakeRinger.class, ring).setup();
        ActivityFakeRinger ringer = ringing.get();
        assertEquals("Anna", ((TextView) ringer.findViewById(R.id.callerName)).getText().toString());
        assertTrue(shadowOf(ringer.vibrator).isVibrating());
        Notification ongoing = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1001);
        assertEquals("Anna", ongoing.extras.getString(Notification.EXTRA_TITLE));
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // A 250 px drag right, followed by a move to x 560, carries the button far to the right
        // and answers the call. Vibration must stop at once. After one second of looper time, the
        // ringer starts ActivityCamera with the video path, name and number.
        swipe(ringer.findViewById(R.id.callActionButton), 250, 0);
        long now = SystemClock.uptimeMillis();
        ringer.findViewById(R.id.callActionButton).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 560, 300, 0));
        assertTrue(!shadowOf(ringer.vibrator).isVibrating());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent answered = shadowOf(ringer).getNextStartedActivity();
        assertEquals(ActivityCamera.class.getName(), answered.getComponent().getClassName());
        assertEquals("/videos/anna.mp4", answered.getStringExtra("videoPath"));
        assertEquals("Anna", answered.getStringExtra("name"));
        assertEquals("12345", answered.getStringExtra("number"));
        // There must be no second start, so answering opens the camera screen only once.
        assertNull(shadowOf(ringer).getNextStartedActivity());
        // Destroying a ringer that was answered must not post the missed-call notification 1002.
        ringing.destroy();
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1002));

        // The camera screen must load the person's video and start it once the player reports it
        // is prepared.
        ActivityCamera camera = start(ActivityCamera.class, answered);
        VideoView video = camera.findViewById(R.id.video);
        ShadowVideoView shadowVideo = shadowOf(video);
        assertEquals("/videos/anna.mp4", shadowVideo.getVideoPath());
        shadowVideo.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
        // A front-facing camera is registered under id 1, so the screen has a front camera to open
        // when its preview surface is created.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        // The screen's registered SurfaceHolder callback is called directly. Creating the surface
        // must open a camera, and destroying it must release the camera and null the field.
        SurfaceHolder.Callback preview = shadowOf(camera.surfaceView).getFakeSurfaceHolder().getCallbacks().iterator().next();
        preview.surfaceCreated(camera.surfaceHolder);
        assertNotNull(camera.camera);
        preview.surfaceDestroyed(camera.surfaceHolder);
        assertNull(camera.camera);
        camera.findViewById(R.id.end).performClick();
        assertTrue(camera.isFinishing());
    }

    /**
     * A 250 px drag left declines the call and finishes the ringer. A ringer destroyed without an
     * answer posts notification 1002 with the babe_missed_call text.
     */
    @Test
    public void leftSwipeDeclinesAndLeavesAMissedCall() {
        ActivityFakeRinger ringer = Robolectric.buildActivity(ActivityFakeRinger.class, personIntent(ActivityFakeRinger.class)).setup().get();
        swipe(ringer.findViewById(R.id.callActionButton), -250, 0);
        assertTrue(ringer.isFinishing());
        Robolectric.buildActivity(ActivityFakeRinger.class, personIntent(ActivityFakeRinger.class)).setup().destroy();
        Notification missed = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1002);
        assertNotNull(missed);
        assertEquals(app.getString(R.string.babe_missed_call), missed.extras.getString(Notification.EXTRA_TEXT));
    }
}
