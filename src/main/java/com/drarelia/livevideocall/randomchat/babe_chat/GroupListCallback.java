package com.drarelia.livevideocall.randomchat.babe_chat;

import android.app.ProgressDialog;
import android.util.Log;

import chat.api.RoomInfo;
import chat.api.RoomListResponse;

import java.util.ArrayList;

import mg.b_2;
import mg.d_2;
import mg.u;

/**
 * Each reply builds a new RoomAdapter over a fresh copy of the rooms and sets it on tagList,
 * replacing the previous one. The progress dialog is dismissed first on both success and failure.
 */
public class GroupListCallback implements d_2<RoomListResponse> {
    public final babe_group groupList;
    public final ProgressDialog progressDialog;

    public GroupListCallback(babe_group groupList, ProgressDialog progressDialog) {
        this.groupList = groupList;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(b_2<RoomListResponse> call, Throwable t) {
        progressDialog.dismiss();
        Log.d("Login_response", "" + t);
    }

    @Override
    public void b(b_2<RoomListResponse> call, u<RoomListResponse> response) {
        progressDialog.dismiss();
        ArrayList<RoomInfo> rooms = new ArrayList<>();
        for (int i = 0; i < response.b.getResponce().size(); i++) {
            rooms.add(response.b.getResponce().get(i));
        }
        if (!rooms.isEmpty()) {
            Log.i("size", "" + rooms.get(0).getRoomName());
        }
        groupList.getApplicationContext();
        groupList.roomAdapter = groupList.new RoomAdapter(rooms);
        groupList.tagList.setAdapter(groupList.roomAdapter);
    }
}
