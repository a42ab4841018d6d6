/*
 * Opens the chat screen for one listed user, passing that user's id, profile image and name as
 * intent extras, all read from the adapter's items at the position stored when the row was bound.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

import android.content.Intent;
import android.view.View;

public class UserClickListener implements View.OnClickListener {

    public final int position;

    public final babe_Onechat.UserAdapter adapter;

    public UserClickListener(babe_Onechat.UserAdapter activity, int position) {
        this.adapter = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent  i = new Intent(adapter.activity.getApplicationContext(), babe_chatlive.class);
        i.putExtra("RANDOMEUSERID",adapter.items.get(position).getUserid());
        i.putExtra("RANDOMEUSERimage",adapter.items.get(position).getProfileimage());
        i.putExtra("RANDOMEUSERname",adapter.items.get(position).getUsername());
        // Started through the hosting activity, so the chat screen joins that activity's task.
        adapter.activity.startActivity(i);
    }
}
