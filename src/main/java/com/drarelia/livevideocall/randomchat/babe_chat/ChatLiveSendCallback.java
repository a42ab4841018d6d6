package com.drarelia.livevideocall.randomchat.babe_chat;

import android.util.Log;
import android.widget.Toast;

import chat.api.ChatItem;
import chat.api.OneToOneChatResponse;
import chat.ui.ChatLiveScrollRunnable;

import mg.b_2;
import mg.d_2;
import mg.u;

/**
 * Handles the reply to a message sent from babe_chatlive. Success 1 appends the returned item,
 * stores its onchatid in lastMessageId and scrolls after 200 ms. Success 0 shows the server's
 * message as a toast.
 */
public class ChatLiveSendCallback implements d_2<OneToOneChatResponse> {
    public final babe_chatlive chatLive;

    public ChatLiveSendCallback(babe_chatlive chatLive) {
        this.chatLive = chatLive;
    }

    @Override
    public void a(b_2<OneToOneChatResponse> call, Throwable t) {
        Log.d("Login_response", "" + t);
    }

    @Override
    public void b(b_2<OneToOneChatResponse> call, u<OneToOneChatResponse> response) {
        if (response.b.getSuccess() == 1) {
            ChatItem item = response.b.getResponse();
            if (item != null) {
                chatLive.messages.add(item);
            }
            chatLive.messageAdapter.notifyDataSetChanged();
            chatLive.lastMessageId = response.b.getResponse().getOnchatid();
            bd.a_2.f(new StringBuilder(""), chatLive.lastMessageId, "MSGID");
            chatLive.messageList.postDelayed(new ChatLiveScrollRunnable(chatLive), 200);
        }
        if (response.b.getSuccess() == 0) {
            Log.i("Login_response", "" + response.b.toString());
            Toast.makeText(chatLive.getApplicationContext(), "" + response.b.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
