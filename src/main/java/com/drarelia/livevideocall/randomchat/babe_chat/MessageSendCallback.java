package com.drarelia.livevideocall.randomchat.babe_chat;

import android.util.Log;
import android.widget.Toast;

import chat.api.NewMessageResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to a message sent from babe_main. Success 1 polls, so that the server's copy
 * shows after any messages that arrived before it. Success 0 shows the server's message as a
 * toast.
 */
public class MessageSendCallback implements Callback<NewMessageResponse> {
    public final babe_main babeMain;

    public MessageSendCallback(babe_main babeMain) {
        this.babeMain = babeMain;
    }

    @Override
    public void onFailure(Call<NewMessageResponse> call, Throwable t) {
        Log.d("Login_response", "" + t);
    }

    @Override
    public void onResponse(Call<NewMessageResponse> call, Response<NewMessageResponse> response) {
        if (response.body() == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        if (response.body().getSuccess() == 1) {
            babeMain.apiService.CHAT_RES_CALL_NEW(babeMain.lastChatId, babeMain.roomId)
                    .enqueue(new NewMessagesCallback(babeMain, babeMain.lastChatId));
        }
        if (response.body().getSuccess() == 0) {
            Log.i("Login_response", "" + response.body().toString());
            Toast.makeText(babeMain.getApplicationContext(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
