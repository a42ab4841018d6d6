/*
 * Robolectric tests for the babe_ chat screens: babe_c_login signs in with a picture and name,
 * babe_Apptype picks the random or group list, babe_Onechat and babe_group list users and rooms,
 * and babe_chatlive and babe_main carry one-to-one and room chats. Every test starts from a reset
 * StandInServer and seeds users and messages through its ChatServer; the signed-in user is the id
 * stored under the SharedPrefs key "USERID". Screens are built with Robolectric, clicked, and then
 * awaited through MainLooper until the rows or server state expected by the assertions appear.
 * Message text and user names are kept TextCodec-encoded on the server.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.button;
import static testsupport.Screens.next;
import static testsupport.Screens.rowText;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.SnackbarContentLayout;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_activity.babe_Select_App_type;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import chat.ui.TextCodec;
import helpers.SharedPrefs;
import standin.ChatServer;
import standin.StandInServer;
import testsupport.MainLooper;

/**
 * Native graphics mode lets the Bitmaps built here be drawn and compressed into real PNG bytes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextChatTest {
    private Application app;
    private ChatServer chat;

    @Before
    public void setUp() throws Exception {
        // Resetting after start gives each test an empty user and message store; the blank-name
        // test relies on that when it asserts no users exist.
        StandInServer server = StandInServer.start();
        server.reset();
        chat = server.chat;
        MainLooper.resetAds();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the text of a Snackbar shown on the screen, or null if none is there.
     */
    private static String snackbar(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // A Snackbar attaches its view as the newest child of the content view, so only the last
        // child is checked.
        View last = content.getChildAt(content.getChildCount() - 1);
        View bar = last instanceof ViewGroup ? ((ViewGroup) last).getChildAt(0) : null;
        // The SnackbarContentLayout's first child is the message TextView; any other layout yields
        // null rather than a wrong string.
        return bar instanceof SnackbarContentLayout ? ((TextView) ((ViewGroup) bar).getChildAt(0)).getText().toString() : null;
    }

    /**
     * Adds a user with the given name and stores its id under USERID before any screen is built,
     * so the screens act as that user.
     */
    private ChatServer.User signedIn(String name) {
        ChatServer.User me = chat.addUser(name);
        SharedPrefs.putString(app, "USERID", me.id);
        return me;
    }

    @Test
    public void loginWithAPictureAndANameStoresTheUserAndOpensTheChooser() throws Exception {
        File picture = new File(app.getCacheDir(), "me.png");
        // A solid blue 40x40 image gives the picker a real file with known bytes.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The bytes are kept so the test can later prove the login never rewrites the picked file.
        byte[] picked = Files.readAllBytes(picture.toPath());
        babe_c_login login = Robolectric.buildActivity(babe_c_login.class).setup().get();
        View goLive = button(login.findViewById(android.R.id.content), "Go live");
        goLive.performClick();
        // With no picture chosen yet, "Go live" must stop at the picture check.
        assertEquals("please Select Profile Image", snackbar(login));

        // a picture that the gallery gives without a file path
        login.findViewById(R.id.select_image).performClick();
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        // A content Uri with no backing file is still refused: even with a name typed, the
        // snackbar keeps asking for a profile image.
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://cloud/photo/1")));
        ((EditText) login.findViewById(R.id.txt_name)).setText("Zoë");
        goLive.performClick();
        assertEquals("please Select Profile Image", snackbar(login));
        ((EditText) login.findViewById(R.id.txt_name)).setText("");

        login.findViewById(R.id.select_image).performClick();
        pick = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        goLive.performClick();
        // With a readable file picture but an empty name, the name check is what fails.
        assertEquals("please Enter Username", snackbar(login));
        // Reading the picture for the login must leave the file byte-for-byte unchanged.
        assertArrayEquals(picked, Files.readAllBytes(picture.toPath()));

        ((EditText) login.findViewById(R.id.txt_name)).setText("Zoë");
        goLive.performClick();
        // With both a picture and a name, the screen shows this toast (two spaces as written)
        // before sending the login.
        assertEquals("FACE  FOUND", ShadowToast.getTextOfLatestToast());
        // The screen finishes only after the server answers, so the test waits rather than
        // checking at once.
        MainLooper.idleUntil(login::isFinishing);
        assertEquals(babe_Apptype.class.getName(), next(login));
        ChatServer.User stored = chat.users.get(SharedPrefs.getString(app, "USERID"));
        // The name is stored encoded and decodes back to "Zoë", so non-ASCII text survives the
        // round trip.
        assertEquals("Zoë", TextCodec.decode(stored.name));
        // The USERNAME preference holds the same encoded form as the server record.
        assertEquals(stored.name, SharedPrefs.getString(app, "USERNAME"));
        assertTrue(stored.picture.length > 0);

        // A second launch with USERID already set goes straight to the chooser without asking for
        // a login again.
        babe_c_login again = Robolectric.buildActivity(babe_c_login.class).setup().get();
        assertEquals(babe_Apptype.class.getName(), next(again));
    }

    @Test
    public void chooserOpensTheListsAndBackFromTheListsReturnsToIt() {
        signedIn("me");
        babe_Apptype chooser = Robolectric.buildActivity(babe_Apptype.class).setup().get();
        button(chooser.findViewById(android.R.id.content), "Random chat").performClick();
        assertEquals(babe_Onechat.class.getName(), next(chooser));
        button(chooser.findViewById(android.R.id.content), "Group chat").performClick();
        assertEquals(babe_group.class.getName(), next(chooser));

        babe_Onechat users = Robolectric.buildActivity(babe_Onechat.class).setup().get();
        // Back from either list must start babe_Select_App_type rather than just closing the
        // screen.
        users.onBackPressed();
        assertEquals(babe_Select_App_type.class.getName(), next(users));
        babe_group rooms = Robolectric.buildActivity(babe_group.class).setup().get();
        rooms.onBackPressed();
        assertEquals(babe_Select_App_type.class.getName(), next(rooms));
    }

    @Test
    public void userListShowsTheServersUsersAndARowOpensTheChat() {
        ChatServer.User me = signedIn("me");
        ChatServer.User ann = chat.addUser("Ann");
        babe_Onechat users = Robolectric.buildActivity(babe_Onechat.class).setup().get();
        RecyclerView list = users.findViewById(R.id.list_teg);
        // Waiting for any row, then asserting exactly one, shows the signed-in "me" is left out of
        // the list.
        MainLooper.idleUntil(() -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        assertEquals("Ann", rowText(list, 0, R.id.tv_username));
        list.getChildAt(0).findViewById(R.id.ll_full1).performClick();
        Intent open = shadowOf(users).getNextStartedActivity();
        assertEquals(babe_chatlive.class.getName(), open.getComponent().getClassName());
        // The row click passes both Ann's id and name, and the id must never be the caller's own.
        assertEquals(ann.id, open.getStringExtra("RANDOMEUSERID"));
        assertEquals("Ann", open.getStringExtra("RANDOMEUSERname"));
        assertFalse(me.id.equals(open.getStringExtra("RANDOMEUSERID")));
    }

    @Test
    public void oneToOneMessagesAreSentAndTheOthersArriveWithThePoll() {
        ChatServer.User me = signedIn("me");
        ChatServer.User ann = chat.addUser("Ann");
        // This message exists before the screen opens, so it must arrive with the first load.
        chat.addMessage(ann.id, null, me.id, TextCodec.encode("hi there"));
        Intent open = new Intent(app, babe_chatlive.class).putExtra("RANDOMEUSERID", ann.id).putExtra("RANDOMEUSERname", "Ann");
        ActivityController<babe_chatlive> controller = Robolectric.buildActivity(babe_chatlive.class, open).setup();
        babe_chatlive screen = controller.get();
        // The notice dialog must be accepted before the conversation is shown.
        screen.noticeDialog.findViewById(R.id.accept).performClick();
        MainLooper.idleUntil(() -> screen.messageList.getChildCount() == 1);
        // The shared progress dialog in common.Globals must be dismissed once the first load is
        // done.
        assertFalse(common.Globals.progressDialog.isShowing());
        assertEquals("hi there", ((TextView) screen.messageList.getChildAt(0).findViewById(R.id.textView)).getText().toString());

        // Ann writes again just before this user sends, and no poll has run since
        chat.addMessage(ann.id, null, me.id, TextCodec.encode("still there?"));
        // An emoji checks that the text survives TextCodec encoding and decoding end to end.
        screen.messageInput.setText("hello 😀");
        screen.sendButton.performClick();
        // Sending also brings in "still there?", so three rows are expected, with Ann's message
        // placed before the user's own.
        MainLooper.idleUntil(() -> screen.messageList.getChildCount() == 3);
        // Server order is "hi there", "still there?", "hello 😀", so index 2 is this screen's
        // message.
        assertEquals("hello 😀", TextCodec.decode(chat.messages.get(2).text));
        assertEquals("still there?", ((TextView) screen.messageList.getChildAt(1).findViewById(R.id.textView)).getText().toString());
        assertEquals("hello 😀", ((TextView) screen.messageList.getChildAt(2).findViewById(R.id.textView)).getText().toString());

        chat.addMessage(ann.id, null, me.id, TextCodec.encode("how are you?"));
        // Advancing one second lets the scheduled poll fetch "how are you?" as the fourth row.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainLooper.idleUntil(() -> screen.messageList.getChildCount() == 4);
        assertEquals("how are you?", ((TextView) screen.messageList.getChildAt(3).findViewById(R.id.textView)).getText().toString());

        // Clicking layout1 on a received row opens the report reasons; picking tvblock must close
        // the dialog, hide that row's layout1 and show the toast.
        View report = screen.messageList.getChildAt(3).findViewById(R.id.layout1);
        report.performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.tvblock).performClick();
        assertFalse(reasons.isShowing());
        assertEquals(View.GONE, report.getVisibility());
        assertEquals("We Will take Action Soon", ShadowToast.getTextOfLatestToast());
        controller.destroy();
        // After destroy no poll callback may remain on the handler.
        assertFalse(screen.handler.hasMessagesOrCallbacks());
    }

    @Test
    public void roomListOpensARoomWithItsHistoryAndASentMessageShows() {
        ChatServer.User me = signedIn("me");
        ChatServer.User ann = chat.addUser("Ann");
        // A message already in room "1" checks that opening the room loads its history.
        chat.addMessage(ann.id, "1", null, TextCodec.encode("welcome"));
        babe_group rooms = Robolectric.buildActivity(babe_group.class).setup().get();
        RecyclerView list = rooms.findViewById(R.id.list_teg);
        // Two rooms are listed; row 0 is "General" and opens babe_main with RoomID "1".
        MainLooper.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("General", rowText(list, 0, R.id.roomname));
        list.getChildAt(0).findViewById(R.id.ll_full).performClick();
        Intent open = shadowOf(rooms).getNextStartedActivity();
        assertEquals(babe_main.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("RoomID"));

        ActivityController<babe_main> controller = Robolectric.buildActivity(babe_main.class, open).setup();
        babe_main room = controller.get();
        // The room opens with its notice dialog showing and its name in the title, yet the history
        // below loads without the dialog being accepted.
        assertTrue(room.noticeDialog.isShowing());
        assertEquals("General", room.usernameText.getText().toString());
        MainLooper.idleUntil(() -> room.messageList.getChildCount() == 1);
        assertEquals("welcome", ((TextView) room.messageList.getChildAt(0).findViewById(R.id.textView)).getText().toString());

        // Ann writes again just before this user sends, and no poll has run since
        chat.addMessage(ann.id, "1", null, TextCodec.encode("anyone?"));
        room.messageInput.setText("hello room");
        room.sendButton.performClick();
        // As in the one-to-one chat, the send brings in Ann's "anyone?" first, giving three rows
        // ending with the user's own.
        MainLooper.idleUntil(() -> room.messageList.getChildCount() == 3);
        assertEquals(me.id, chat.messages.get(2).userId);
        assertEquals("anyone?", ((TextView) room.messageList.getChildAt(1).findViewById(R.id.textView)).getText().toString());
        assertEquals("hello room", ((TextView) room.messageList.getChildAt(2).findViewById(R.id.textView)).getText().toString());

        chat.addMessage(ann.id, "1", null, TextCodec.encode("hi me"));
        // Advancing three seconds lets the room's next poll fetch "hi me" as the fourth row.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MainLooper.idleUntil(() -> room.messageList.getChildCount() == 4);
        // The last-seen label now shows a count ending with "Online Users".
        assertTrue(room.lastSeenText.getText().toString().endsWith("Online Users"));

        controller.destroy();
        // Destroying the room must remove every pending poll from pollHandler.
        assertFalse(room.pollHandler.hasMessagesOrCallbacks());

        // offline the room shows no count
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // No assertion follows; the test passes only if building and running the room for ten
        // seconds with no active network throws nothing.
        Robolectric.buildActivity(babe_main.class, open).setup();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    @Test
    public void aBlankNameIsRefusedByTheServerWithItsMessage() throws Exception {
        File picture = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        babe_c_login login = Robolectric.buildActivity(babe_c_login.class).setup().get();
        login.findViewById(R.id.select_image).performClick();
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) login.findViewById(R.id.txt_name)).setText("   ");
        button(login.findViewById(android.R.id.content), "Go live").performClick();
        MainLooper.idleUntil(() -> "Name and profile picture are required".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no user is stored and the login screen stays open for another try.
        assertTrue(chat.users.isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aChatServerThatAnswersWithAnErrorLeavesEachScreenStanding() throws Exception {
        signedIn("me");
        // Appending "gone/" to the chat server address makes every later request fail; the
        // property is process-wide.
        System.setProperty("randomchat.server.chat", System.getProperty("randomchat.server.chat") + "gone/");
        for (Class<? extends Activity> list : new Class[]{babe_Onechat.class, babe_group.class}) {
            Robolectric.buildActivity(list).setup();
            // Each list screen must dismiss its loading dialog even though its fetch failed.
            MainLooper.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        }

        babe_chatlive screen = Robolectric.buildActivity(babe_chatlive.class,
                new Intent(app, babe_chatlive.class).putExtra("RANDOMEUSERID", "2")).setup().get();
        // The one-to-one screen opened for id "2" must finish its failed load, then survive a
        // failed send.
        MainLooper.idleUntil(() -> screen.progressBar.getVisibility() == View.GONE);
        screen.messageInput.setText("hello");
        screen.sendButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainLooper.settle();

        babe_main room = Robolectric.buildActivity(babe_main.class,
                new Intent(app, babe_main.class).putExtra("RoomID", "1")).setup().get();
        MainLooper.idleUntil(() -> room.progressBar.getVisibility() == View.GONE);
        room.messageInput.setText("hello room");
        room.sendButton.performClick();
        MainLooper.settle();
        // Neither the failed load nor the failed send may add a message to the room.
        assertTrue(room.messages.isEmpty());
    }
}
