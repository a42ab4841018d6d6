package com.drarelia.livevideocall.randomchat.babe_chat;

import debug.DebugLog;

import android.util.Log;
import android.widget.Toast;

import chat.api.ChatInfo;
import chat.api.NewMessageResponse;
import chat.ui.MainScrollRunnable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the reply to a message sent from babe_main. Success 1 appends the server's copy, moves
 * lastChatId to its chat id for the next poll and scrolls after 200 ms. Success 0 shows the
 * server's message as a toast.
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
        if (response.body().getSuccess() == 1) {
            ChatInfo info = response.body().getResponse();
            if (info != null) {
                babeMain.messages.add(info);
            }
            babeMain.chatAdapter.notifyDataSetChanged();
            babeMain.lastChatId = response.body().getResponse().getChat_id();
            DebugLog.appendAndLog(new StringBuilder(""), babeMain.lastChatId, "MSGID");
            babeMain.messageList.postDelayed(new MainScrollRunnable(babeMain), 200);
        }
        if (response.body().getSuccess() == 0) {
            Log.i("Login_response", "" + response.body().toString());
            Toast.makeText(babeMain.getApplicationContext(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
