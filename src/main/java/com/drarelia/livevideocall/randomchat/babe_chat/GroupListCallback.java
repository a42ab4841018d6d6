/*
 * Fills babe_group's room list from the server's reply. The progress dialog is dismissed in every
 * case. A null body is sent to onFailure. Otherwise the rooms are copied into a new list, the
 * first room's name is logged, and a new RoomAdapter over that list is set on tagList.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

import android.app.ProgressDialog;
import android.util.Log;

import chat.api.RoomInfo;
import chat.api.RoomListResponse;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupListCallback implements Callback<RoomListResponse> {
    public final babe_group groupList;
    public final ProgressDialog progressDialog;

    public GroupListCallback(babe_group groupList, ProgressDialog progressDialog) {
        this.groupList = groupList;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Call<RoomListResponse> call, Throwable t) {
        progressDialog.dismiss();
        Log.d("Login_response", "" + t);
    }

    @Override
    public void onResponse(Call<RoomListResponse> call, Response<RoomListResponse> response) {
        // A null body goes through onFailure, which dismisses the dialog. The list then keeps the
        // adapter it already had.
        if (response.body() == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        progressDialog.dismiss();
        ArrayList<RoomInfo> rooms = new ArrayList<>();
        for (int i = 0; i < response.body().getResponce().size(); i++) {
            rooms.add(response.body().getResponce().get(i));
        }
        if (!rooms.isEmpty()) {
            Log.i("size", "" + rooms.get(0).getRoomName());
        }
        groupList.getApplicationContext();
        // RoomAdapter is an inner class of babe_group, so it is created through that instance.
        // Each successful reply installs a fresh adapter.
        groupList.roomAdapter = groupList.new RoomAdapter(rooms);
        groupList.tagList.setAdapter(groupList.roomAdapter);
    }
}
