/*
 * Loads the one-to-one chat history into babe_chatlive. The shared progress dialog is hidden first
 * on every reply or failure. On success 1 the reply's items are appended to chatHistory and the
 * decoded last-seen text is shown. The items are copied into the adapter's list and the adapter is
 * refreshed. lastMessageId is set to the last item's onchatid, the id that ChatLiveSendCallback
 * and ChatLoadCallback later poll from. Success 0 shows the server's message in a snackbar.
 * Exceptions are caught and hide the progress bar.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

import chat.ui.TextCodec;

import android.util.Log;
import android.view.View;

import chat.api.RandomChatListResponse;

import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import common.Globals;

public class ChatListCallback implements Callback<RandomChatListResponse> {
    public final babe_chatlive chatLive;

    public ChatListCallback(babe_chatlive chatLive) {
        this.chatLive = chatLive;
    }

    @Override
    public void onFailure(Call<RandomChatListResponse> call, Throwable t) {
        Globals.progressDialog.hide();
        chatLive.progressBar.setVisibility(View.GONE);
        Log.d("Post", "" + t);
    }

    @Override
    public void onResponse(Call<RandomChatListResponse> call, Response<RandomChatListResponse> response) {
        // The dialog is hidden before the body is read, so it closes even when the code below
        // throws.
        Globals.progressDialog.hide();
        try {
            if (response.body().getSuccess() == 1) {
                Log.d("Post",""+ response.body().getMessage());
                for (int i = 0; i < response.body().getChatResponce().size(); i++) {
                    chatLive.chatHistory.add(response.body().getChatResponce().get(i));
                }
                Log.d("postsize", "" + chatLive.chatHistory.size());
                // The last-seen value comes from the server encoded, and TextCodec decodes it
                // before display.
                chatLive.lastSeenText.setText(TextCodec.decode(response.body().getLastseen()));
                chatLive.messages.clear();
                if (chatLive.chatHistory != null) {
                    chatLive.messages.addAll(chatLive.chatHistory);
                }
                chatLive.messageAdapter.notifyDataSetChanged();
                // With an empty history, get(-1) throws inside the try. lastMessageId is then left
                // unchanged, and the catch hides the progress bar.
                chatLive.lastMessageId = chatLive.chatHistory.get(chatLive.chatHistory.size() - 1).getOnchatid();
                chatLive.progressBar.setVisibility(View.GONE);
            }
            // A success value other than 1 or 0 leaves the progress bar showing.
            if (response.body().getSuccess() == 0) {
                Log.i("Post",""+ response.body().getMessage());
                Snackbar.make(chatLive.findViewById(android.R.id.content), "" + response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                chatLive.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            chatLive.progressBar.setVisibility(View.GONE);
        }
    }

}
