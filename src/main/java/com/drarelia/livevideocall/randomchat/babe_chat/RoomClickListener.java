/*
 * Opens babe_main for the room at a fixed adapter position. The room's id, online number, image
 * and name travel as intent extras.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

import android.content.Intent;
import android.view.View;

public class RoomClickListener implements View.OnClickListener {
    public final babe_group.RoomAdapter groupAdapter;
    public final int position;

    public RoomClickListener(babe_group.RoomAdapter groupAdapter, int position) {
        this.groupAdapter = groupAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(groupAdapter.babeGroup.getApplicationContext(), babe_main.class);
        // These keys must match the ones babe_main reads in onCreate: RoomID, Roomonlinenumber,
        // Roomimage and Roomname.
        intent.putExtra("RoomID", groupAdapter.rooms.get(position).getRoomId());
        intent.putExtra("Roomonlinenumber", groupAdapter.rooms.get(position).getOnlineNumber());
        intent.putExtra("Roomimage", groupAdapter.rooms.get(position).getRoom_image());
        intent.putExtra("Roomname", groupAdapter.rooms.get(position).getRoomName());
        groupAdapter.babeGroup.startActivity(intent);
    }
}
