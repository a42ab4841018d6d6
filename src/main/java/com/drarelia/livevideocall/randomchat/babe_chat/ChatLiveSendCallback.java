package com.drarelia.livevideocall.randomchat.babe_chat;

import android.util.Log;
import android.widget.Toast;

import chat.api.OneToOneChatResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to a message sent from babe_chatlive. Success 1 polls, so that the sent item
 * shows after any that arrived before it. Success 0 shows the server's message as a toast.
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
        if (response.body() == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        if (response.body().getSuccess() == 1) {
            chatLive.apiService.CHATADisplayResCall(chatLive.userId, chatLive.randomUserId, chatLive.lastMessageId)
                    .enqueue(new ChatLoadCallback(chatLive, chatLive.lastMessageId));
        }
        if (response.body().getSuccess() == 0) {
            Log.i("Login_response", "" + response.body().toString());
            Toast.makeText(chatLive.getApplicationContext(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
