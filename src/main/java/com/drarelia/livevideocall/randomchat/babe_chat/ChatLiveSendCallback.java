package com.drarelia.livevideocall.randomchat.babe_chat;

import debug.DebugLog;

import android.util.Log;
import android.widget.Toast;

import chat.api.ChatItem;
import chat.api.OneToOneChatResponse;
import chat.ui.ChatLiveScrollRunnable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to a message sent from babe_chatlive. Success 1 appends the returned item,
 * stores its onchatid in lastMessageId and scrolls after 200 ms. Success 0 shows the server's
 * message as a toast.
 */
public class ChatLiveSendCallback implements Callback<OneToOneChatResponse> {
    public final babe_chatlive chatLive;

    public ChatLiveSendCallback(babe_chatlive chatLive) {
        this.chatLive = chatLive;
    }

    @Override
    public void onFailure(Call<OneToOneChatResponse> call, Throwable t) {
        Log.d("Login_response", "" + t);
    }

    @Override
    public void onResponse(Call<OneToOneChatResponse> call, Response<OneToOneChatResponse> response) {
        if (response.body().getSuccess() == 1) {
            ChatItem item = response.body().getResponse();
            if (item != null) {
                chatLive.messages.add(item);
            }
            chatLive.messageAdapter.notifyDataSetChanged();
            chatLive.lastMessageId = response.body().getResponse().getOnchatid();
            DebugLog.appendAndLog(new StringBuilder(""), chatLive.lastMessageId, "MSGID");
            chatLive.messageList.postDelayed(new ChatLiveScrollRunnable(chatLive), 200);
        }
        if (response.body().getSuccess() == 0) {
            Log.i("Login_response", "" + response.body().toString());
            Toast.makeText(chatLive.getApplicationContext(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
