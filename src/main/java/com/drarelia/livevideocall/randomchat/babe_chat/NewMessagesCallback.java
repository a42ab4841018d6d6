package com.drarelia.livevideocall.randomchat.babe_chat;

import android.util.Log;

import chat.api.ChatInfo;
import chat.api.ChatRoomResponse;
import chat.ui.MainScrollRunnable;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the room chat's poll for messages newer than lastChatId: each one is added to the list,
 * lastChatId moves to it, and the list scrolls to the newest. An answer to a poll whose id has
 * moved on since is dropped, as a newer poll brings its messages.
 */
public class NewMessagesCallback implements Callback<ChatRoomResponse> {
    public final babe_main babeMain;

    /** The lastChatId that the poll was sent with. */
    public final String sentId;

    public NewMessagesCallback(babe_main babeMain, String sentId) {
        this.babeMain = babeMain;
        this.sentId = sentId;
    }

    @Override
    public void onResponse(Call<ChatRoomResponse> call, Response<ChatRoomResponse> response) {
        ChatRoomResponse body = response.body();
        if (body == null || body.getSuccess() == null || body.getSuccess() != 1 || body.getChatResponce() == null) return;
        if (!Objects.equals(sentId, babeMain.lastChatId)) return;
        for (ChatInfo message : body.getChatResponce()) {
            babeMain.messages.add(message);
            babeMain.lastChatId = message.getChat_id();
        }
        if (!body.getChatResponce().isEmpty()) {
            babeMain.chatAdapter.notifyDataSetChanged();
            babeMain.messageList.postDelayed(new MainScrollRunnable(babeMain), 200);
        }
    }

    @Override
    public void onFailure(Call<ChatRoomResponse> call, Throwable t) {
        Log.d("Post", "" + t);
    }
}
