/*
 * Robolectric tests that drive the Chatlogin, SelectType, OnetoOnechat, Userchatlive,
 * Roomlist_activity and Chat_activity screens against an in-process StandInServer, whose
 * ChatServer keeps the users and messages the screens fetch and post. Each test starts from a
 * reset server, seeds users or messages through chat, then clicks views and waits on the main
 * looper with MainLooper.idleUntil before checking both the server's lists and the rendered rows.
 * The signed-in identity is shared through the SharedPrefs key "USERID". Server-side text is
 * stored TextCodec-encoded, so assertions decode it before comparing.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.button;
import static testsupport.Screens.rowText;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.livevideocall.randomchat.R;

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
import java.util.concurrent.TimeUnit;

import chat.ui.TextCodec;
import helpers.SharedPrefs;
import standin.ChatServer;
import standin.StandInServer;
import testsupport.MainLooper;

/**
 * Native graphics mode is used so the Bitmap built and compressed in goLive is written out as real
 * PNG data rather than an empty stub.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondChatSetTest {
    /**
     * Fresh for every test; set in setUp.
     */
    private Application app;
    private ChatServer chat;

    /**
     * Reset after start so users and messages from an earlier test never leak into the next one.
     */
    @Before
    public void setUp() throws Exception {
        StandInServer server = StandInServer.start();
        server.reset();
        chat = server.chat;
        MainLooper.resetAds();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Adds a user named "me" and stores its id under USERID, so any screen built afterwards acts
     * as that user; it must run before the screen is built.
     */
    private ChatServer.User signedIn() {
        ChatServer.User me = chat.addUser("me");
        SharedPrefs.putString(app, "USERID", me.id);
        return me;
    }

    /** Opens Chatlogin, picks a picture, types the name and taps "Go live". */
    private Chatlogin goLive(String name) throws Exception {
        // A real 20x20 PNG in the cache directory gives the picker result a file Uri that the
        // login screen can read.
        File picture = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup() runs the screen through create, start and resume, so its views are ready to
        // click.
        Chatlogin login = Robolectric.buildActivity(Chatlogin.class).setup().get();
        login.findViewById(R.id.select_image).performClick();
        // The image button starts a picker for a result; taking that intent lets receiveResult
        // answer it as though the gallery had returned the file.
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) login.findViewById(R.id.txt_name)).setText(name);
        // The button is found by its visible text inside the content view, not by id.
        button(login.findViewById(android.R.id.content), "Go live").performClick();
        return login;
    }

    @Test
    public void chatloginLogsInAndOpensSelectType() throws Exception {
        Chatlogin login = goLive("Bo");
        // USERID starts empty after the reset, so waiting for a non-empty value waits until the
        // server has answered the login.
        MainLooper.idleUntil(() -> !SharedPrefs.getString(app, "USERID").isEmpty());
        assertEquals("Bo", chat.users.get(SharedPrefs.getString(app, "USERID")).name);
        // getNextStartedActivity consumes the started-activity queue, so each later check sees
        // only the next screen started.
        assertEquals(SelectType.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The chooser is built directly rather than from the login's intent; only the buttons'
        // targets are checked.
        SelectType chooser = Robolectric.buildActivity(SelectType.class).setup().get();
        button(chooser.findViewById(android.R.id.content), "Random chat").performClick();
        assertEquals(OnetoOnechat.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        button(chooser.findViewById(android.R.id.content), "Group chat").performClick();
        // Because the queue was consumed above, this sees the start caused by the "Group chat"
        // click, not the earlier one.
        assertEquals(Roomlist_activity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUserListOpensUserchatliveWhereASentMessageReachesTheServerAndShows() throws Exception {
        // Both "me" and Ann exist, yet the list below is expected to hold exactly one row, so the
        // signed-in user is left out of it.
        ChatServer.User me = signedIn();
        ChatServer.User ann = chat.addUser("Ann");
        OnetoOnechat users = Robolectric.buildActivity(OnetoOnechat.class).setup().get();
        RecyclerView list = users.findViewById(R.id.list_teg);
        MainLooper.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("Ann", rowText(list, 0, R.id.tv_username));
        // The click target is the row's ll_full1 layout; the started intent must carry Ann's id
        // under RANDOMEUSERID.
        list.getChildAt(0).findViewById(R.id.ll_full1).performClick();
        Intent open = shadowOf(users).getNextStartedActivity();
        assertEquals(Userchatlive.class.getName(), open.getComponent().getClassName());
        assertEquals(ann.id, open.getStringExtra("RANDOMEUSERID"));

        // The chat screen is built from the very intent the list produced, so it receives the same
        // extras.
        ActivityController<Userchatlive> screen = Robolectric.buildActivity(Userchatlive.class, open).setup();
        Userchatlive chatScreen = screen.get();
        // The progress bar going away marks the end of the first load; messages added before that
        // might arrive with the load instead of the poll.
        MainLooper.idleUntil(() -> chatScreen.progressBar.getVisibility() == View.GONE);
        chat.addMessage(ann.id, null, me.id, TextCodec.encode("Ann first"));
        // Advancing the main looper one second lets the screen's scheduled poll run and fetch
        // Ann's message.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainLooper.idleUntil(() -> chatScreen.mMessageRecycler.getChildCount() == 1);
        assertEquals("Ann first", rowText(chatScreen.mMessageRecycler, 0, R.id.textView));

        // Ann writes again just before this user sends, and no poll has run since
        chat.addMessage(ann.id, null, me.id, TextCodec.encode("Ann second"));
        chatScreen.textinput.setText("hey Ann");
        chatScreen.findViewById(R.id.send_btn).performClick();
        // Three rows are expected: sending also brings in "Ann second", and it must appear before
        // the user's own message.
        MainLooper.idleUntil(() -> chatScreen.mMessageRecycler.getChildCount() == 3);
        // Server order is "Ann first" (0), "Ann second" (1), "hey Ann" (2), so index 2 is the
        // message this screen sent, addressed to Ann.
        assertEquals("hey Ann", TextCodec.decode(chat.messages.get(2).text));
        assertEquals(ann.id, chat.messages.get(2).toUserId);
        assertEquals("Ann second", rowText(chatScreen.mMessageRecycler, 1, R.id.textView));
        assertEquals("hey Ann", rowText(chatScreen.mMessageRecycler, 2, R.id.textView));

        // two polls from the same id, as when an answer is slower than a second
        chat.addMessage(ann.id, null, me.id, TextCodec.encode("Ann third"));
        // Both calls use the same messageid before either answer arrives, so both ask for "Ann
        // third".
        chatScreen.Chatdatadisplay(chatScreen.messageid);
        chatScreen.Chatdatadisplay(chatScreen.messageid);
        MainLooper.idleUntil(() -> chatScreen.mMessageList.size() == 4);
        // settle lets the second answer land too; the size must stay at 4 (three earlier rows plus
        // "Ann third"), so a repeated answer is not appended twice.
        MainLooper.settle();
        assertEquals(4, chatScreen.mMessageList.size());

        // Choosing the tvBehaviour reason in the report dialog must show the toast and finish the
        // screen.
        chatScreen.findViewById(R.id.reportbutoon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBehaviour).performClick();
        assertEquals("We Will take Action Soon", ShadowToast.getTextOfLatestToast());
        assertTrue(chatScreen.isFinishing());
        screen.destroy();
        // After destroy no poll may stay queued on the screen's handler, or it would keep polling
        // a dead screen.
        assertFalse(chatScreen.handler.hasMessagesOrCallbacks());
    }

    @Test
    public void theRoomListOpensChatActivityWhereASentMessageReachesTheServerAndShows() throws Exception {
        ChatServer.User me = signedIn();
        Roomlist_activity rooms = Robolectric.buildActivity(Roomlist_activity.class).setup().get();
        RecyclerView list = rooms.findViewById(R.id.list_teg);
        // Two rooms are expected; row 1 is "Friends", whose click must open Chat_activity with
        // RoomID "2".
        MainLooper.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("Friends", rowText(list, 1, R.id.roomname));
        list.getChildAt(1).findViewById(R.id.ll_full).performClick();
        Intent open = shadowOf(rooms).getNextStartedActivity();
        assertEquals(Chat_activity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("RoomID"));

        ActivityController<Chat_activity> screen = Robolectric.buildActivity(Chat_activity.class, open).setup();
        Chat_activity room = screen.get();
        // Waiting for the progress bar keeps the later message from arriving with the first load
        // instead of the poll.
        MainLooper.idleUntil(() -> room.progressBar.getVisibility() == View.GONE);
        String ann = chat.addUser("Ann").id;
        chat.addMessage(ann, "2", null, TextCodec.encode("Ann first"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainLooper.idleUntil(() -> room.recyclerView.getChildCount() == 1);
        assertEquals("Ann first", rowText(room.recyclerView, 0, R.id.textView));

        // Ann writes again just before this user sends, and no poll has run since
        chat.addMessage(ann, "2", null, TextCodec.encode("Ann second"));
        ((EditText) room.findViewById(R.id.txtInput)).setText("hi friends");
        room.sendButton.performClick();
        MainLooper.idleUntil(() -> room.recyclerView.getChildCount() == 3);
        // Index 2 is the sent message, after Ann's two; it must be stored in room "2" under this
        // user's id.
        assertEquals("2", chat.messages.get(2).roomId);
        assertEquals(me.id, chat.messages.get(2).userId);
        assertEquals("Ann second", rowText(room.recyclerView, 1, R.id.textView));
        assertEquals("hi friends", rowText(room.recyclerView, 2, R.id.textView));
        // After the exchange the lastseen label shows an online-users count ending with "Online
        // Users".
        assertTrue(((TextView) room.findViewById(R.id.lastseen)).getText().toString().endsWith("Online Users"));

        // two polls from the same id, as when an answer is slower than a second
        chat.addMessage(ann, "2", null, TextCodec.encode("Ann third"));
        // As in the one-to-one test, two fetches with the same lastChatId must not add "Ann third"
        // twice, leaving four rows.
        room.fetchNewChats(room.lastChatId);
        room.fetchNewChats(room.lastChatId);
        MainLooper.idleUntil(() -> room.chatList.size() == 4);
        MainLooper.settle();
        assertEquals(4, room.chatList.size());

        screen.destroy();
        // Destroying the screen must clear refreshHandler so polling stops.
        assertFalse(room.refreshHandler.hasMessagesOrCallbacks());
    }

    @Test
    public void aChatServerThatAnswersWithAnErrorLeavesEachScreenStanding() throws Exception {
        signedIn();
        // Appending "gone/" to the chat server address sends every later request to a path the
        // server answers with an error; the property is process-wide.
        System.setProperty("randomchat.server.chat", System.getProperty("randomchat.server.chat") + "gone/");
        // The login still runs against the broken address; the test only needs it not to crash.
        goLive("Bo");
        MainLooper.settle();
        for (Class<? extends Activity> list : new Class[]{OnetoOnechat.class, Roomlist_activity.class}) {
            Robolectric.buildActivity(list).setup();
            // For each list screen, the loading dialog must be dismissed even though the fetch
            // failed.
            MainLooper.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        }

        // The one-to-one screen is opened for id "2" directly; a failed load and a failed send
        // must both leave it running.
        Userchatlive chatScreen = Robolectric.buildActivity(Userchatlive.class,
                new Intent(app, Userchatlive.class).putExtra("RANDOMEUSERID", "2")).setup().get();
        MainLooper.idleUntil(() -> chatScreen.progressBar.getVisibility() == View.GONE);
        chatScreen.textinput.setText("hey");
        chatScreen.findViewById(R.id.send_btn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainLooper.settle();

        Chat_activity room = Robolectric.buildActivity(Chat_activity.class,
                new Intent(app, Chat_activity.class).putExtra("RoomID", "2")).setup().get();
        MainLooper.idleUntil(() -> room.progressBar.getVisibility() == View.GONE);
        ((EditText) room.findViewById(R.id.txtInput)).setText("hi friends");
        room.sendButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainLooper.settle();
        // Neither the failed load nor the failed send may add anything to the room's chat list.
        assertTrue(room.chatList.isEmpty());
    }
}
