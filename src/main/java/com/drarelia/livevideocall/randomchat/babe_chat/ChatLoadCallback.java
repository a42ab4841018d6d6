package com.drarelia.livevideocall.randomchat.babe_chat;

import android.util.Log;

import chat.api.ChatDisplayResponse;
import chat.api.ChatItem;
import chat.ui.ChatLiveScrollRunnable;

import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles a reply for babe_chatlive. Items are appended in order, and lastMessageId ends up as the
 * onchatid of the last item. An empty list changes nothing. A reply to a poll whose id has moved
 * on since is dropped, as a newer poll brings its items.
 */
public class ChatLoadCallback implements Callback<ChatDisplayResponse> {
    public final babe_chatlive chatLive;

    /** The lastMessageId that the poll was sent with. */
    public final String sentId;

    public ChatLoadCallback(babe_chatlive chatLive, String sentId) {
        this.chatLive = chatLive;
        this.sentId = sentId;
    }

    @Override
    public void onFailure(Call<ChatDisplayResponse> call, Throwable t) {
        Log.d("Login_response", "" + t);
    }

    @Override
    public void onResponse(Call<ChatDisplayResponse> call, Response<ChatDisplayResponse> response) {
        if (response.body() == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        if (!Objects.equals(sentId, chatLive.lastMessageId)) return;
        if (response.body().getSuccess() == 1) {
            if (response.body().getSuccess() != null) {
                // The adapter is notified and a scroll is posted once per item, so a batch of n
                // items queues n scrolls.
                for (int i = 0; i < response.body().getChatResponce().size(); i++) {
                    ChatItem item = response.body().getChatResponce().get(i);
                    if (item != null) {
                        chatLive.messages.add(item);
                    }
                    chatLive.messageAdapter.notifyDataSetChanged();
                    chatLive.lastMessageId = response.body().getChatResponce().get(i).getOnchatid();
                    chatLive.messageList.postDelayed(new ChatLiveScrollRunnable(chatLive), 200);
                }
            }
        }
        if (response.body().getSuccess() == 0) {
            Log.i("Login_response", "" + response.body().toString());
        }
    }
}
