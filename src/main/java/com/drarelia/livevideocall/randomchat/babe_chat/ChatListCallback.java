package com.drarelia.livevideocall.randomchat.babe_chat;

import android.util.Log;
import android.view.View;

import chat.api.RandomChatListResponse;

import com.google.android.material.snackbar.Snackbar;

import mg.b_2;
import mg.d_2;
import mg.u;

import progress.Progressbar_show;

/**
 * Handles the initial history for babe_chatlive. The shared loader is hidden first, whatever the
 * outcome.
 */
public class ChatListCallback implements d_2<RandomChatListResponse> {
    public final babe_chatlive chatLive;

    public ChatListCallback(babe_chatlive chatLive) {
        this.chatLive = chatLive;
    }

    @Override
    public void a(b_2<RandomChatListResponse> call, Throwable t) {
        Progressbar_show.loader.hide();
        chatLive.progressBar.setVisibility(View.GONE);
        Log.d("Post", "" + t);
    }

    @Override
    public void b(b_2<RandomChatListResponse> call, u<RandomChatListResponse> response) {
        Progressbar_show.loader.hide();
        try {
            if (response.b.getSuccess() == 1) {
                Log.d("Post",""+ response.b.getMessage());
                // chatHistory is appended to and never cleared here. A second successful reply
                // adds its items again before messages is rebuilt from the whole chatHistory.
                for (int i = 0; i < response.b.getChatResponce().size(); i++) {
                    chatLive.chatHistory.add(response.b.getChatResponce().get(i));
                }
                Log.d("postsize", "" + chatLive.chatHistory.size());
                chatLive.lastSeenText.setText(ig.a_2.b(response.b.getLastseen()));
                chatLive.messages.clear();
                if (chatLive.chatHistory != null) {
                    chatLive.messages.addAll(chatLive.chatHistory);
                }
                chatLive.messageAdapter.notifyDataSetChanged();
                // With an empty history, get(-1) throws inside the try. lastMessageId is then left
                // unchanged, the progress bar stays visible, and the catch only prints the trace.
                chatLive.lastMessageId = chatLive.chatHistory.get(chatLive.chatHistory.size() - 1).getOnchatid();
                chatLive.progressBar.setVisibility(View.GONE);
            }
            if (response.b.getSuccess() == 0) {
                Log.i("Post",""+ response.b.getMessage());
                Snackbar.make(chatLive.findViewById(android.R.id.content), "" + response.b.getMessage(), Snackbar.LENGTH_SHORT).l();
                chatLive.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
