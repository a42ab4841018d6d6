package com.drarelia.livevideocall.randomchat.babe_chat;

import android.util.Log;
import android.widget.Toast;

import chat.api.ChatInfo;
import chat.api.NewMessageResponse;
import chat.ui.MainScrollRunnable;

import mg.b_2;
import mg.d_2;
import mg.u;

/**
 * Handles the reply to a message sent from babe_main. Success 1 appends the server's copy, moves
 * lastChatId to its chat id for the next poll and scrolls after 200 ms. Success 0 shows the
 * server's message as a toast.
 */
public class MessageSendCallback implements d_2<NewMessageResponse> {
    public final babe_main babeMain;

    public MessageSendCallback(babe_main babeMain) {
        this.babeMain = babeMain;
    }

    @Override
    public void a(b_2<NewMessageResponse> call, Throwable t) {
        Log.d("Login_response", "" + t);
    }

    @Override
    public void b(b_2<NewMessageResponse> call, u<NewMessageResponse> response) {
        if (response.b.getSuccess() == 1) {
            ChatInfo info = response.b.getResponse();
            if (info != null) {
                babeMain.messages.add(info);
            }
            babeMain.chatAdapter.notifyDataSetChanged();
            babeMain.lastChatId = response.b.getResponse().getChat_id();
            bd.a_2.f(new StringBuilder(""), babeMain.lastChatId, "MSGID");
            babeMain.messageList.postDelayed(new MainScrollRunnable(babeMain), 200);
        }
        if (response.b.getSuccess() == 0) {
            Log.i("Login_response", "" + response.b.toString());
            Toast.makeText(babeMain.getApplicationContext(), "" + response.b.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
