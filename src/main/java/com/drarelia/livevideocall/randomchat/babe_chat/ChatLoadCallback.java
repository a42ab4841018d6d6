package com.drarelia.livevideocall.randomchat.babe_chat;

import android.util.Log;

import chat.api.ChatDisplayResponse;
import chat.api.ChatItem;
import chat.ui.ChatLiveScrollRunnable;

import mg.b_2;
import mg.d_2;
import mg.u;

/**
 * Handles a reply for babe_chatlive. Items are appended in order, and lastMessageId ends up as the
 * onchatid of the last item. An empty list changes nothing.
 */
public class ChatLoadCallback implements d_2<ChatDisplayResponse> {
    public final babe_chatlive chatLive;

    public ChatLoadCallback(babe_chatlive chatLive) {
        this.chatLive = chatLive;
    }

    @Override
    public void a(b_2<ChatDisplayResponse> call, Throwable t) {
        Log.d("Login_response", "" + t);
    }

    @Override
    public void b(b_2<ChatDisplayResponse> call, u<ChatDisplayResponse> response) {
        if (response.b.getSuccess() == 1) {
            if (response.b.getSuccess() != null) {
                // The adapter is notified and a scroll is posted once per item, so a batch of n
                // items queues n scrolls.
                for (int i = 0; i < response.b.getChatResponce().size(); i++) {
                    ChatItem item = response.b.getChatResponce().get(i);
                    if (item != null) {
                        chatLive.messages.add(item);
                    }
                    chatLive.messageAdapter.notifyDataSetChanged();
                    chatLive.lastMessageId = response.b.getChatResponce().get(i).getOnchatid();
                    chatLive.messageList.postDelayed(new ChatLiveScrollRunnable(chatLive), 200);
                }
            }
        }
        if (response.b.getSuccess() == 0) {
            Log.i("Login_response", "" + response.b.toString());
        }
    }
}
