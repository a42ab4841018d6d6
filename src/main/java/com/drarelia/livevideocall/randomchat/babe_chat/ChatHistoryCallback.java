/*
 * Loads a chat room's earlier messages into babe_main. On success 1 the reply's items are appended
 * to fetchedMessages and copied into the adapter's list. The adapter is then refreshed, lastChatId
 * is taken from the last item and the progress bar is hidden. Success 0 shows the server's message
 * in a snackbar. Any exception is caught and printed, and the bar is hidden; this includes one
 * thrown for a null body.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import chat.api.ChatRoomResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatHistoryCallback implements Callback<ChatRoomResponse> {
    public final babe_main babeMain;

    public ChatHistoryCallback(babe_main babeMain) {
        this.babeMain = babeMain;
    }

    @Override
    public void onFailure(Call<ChatRoomResponse> call, Throwable t) {
        // A failed request only hides the spinner. messages keeps its current contents and
        // lastChatId is not set, so the poll goes on sending whatever value it already holds.
        babeMain.progressBar.setVisibility(View.GONE);
        Log.d("Post", "" + t);
    }
    @Override
    public void onResponse(Call<ChatRoomResponse> call, Response<ChatRoomResponse> response) {
        try {
            if (response.body().getSuccess() == 1) {
                Log.d("Post", "" + response.body().getMessage());
                for (int i = 0; i < response.body().getChatResponce().size(); i++) {
                    babeMain.fetchedMessages.add(response.body().getChatResponce().get(i));
                }
                Log.d("postsize", "" + babeMain.fetchedMessages.size());
                // messages is rebuilt from fetchedMessages, not appended to, so the adapter sees
                // the whole fetched list in the order the server sent it.
                babeMain.messages.clear();
                if (babeMain.fetchedMessages != null) {
                    babeMain.messages.addAll(babeMain.fetchedMessages);
                }
                babeMain.chatAdapter.notifyDataSetChanged();
                // With an empty history, get(-1) throws inside the try. lastChatId then stays
                // null, and the catch hides the progress bar.
                babeMain.lastChatId = babeMain.fetchedMessages.get(babeMain.fetchedMessages.size() - 1).getChat_id();
                babeMain.progressBar.setVisibility(View.GONE);
            }
            if (response.body().getSuccess() == 0) {
                Log.i("Post", "" + response.body().getMessage());
                Snackbar.make(babeMain.findViewById(android.R.id.content), "" + response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                babeMain.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            babeMain.progressBar.setVisibility(View.GONE);
        }
    }
}
