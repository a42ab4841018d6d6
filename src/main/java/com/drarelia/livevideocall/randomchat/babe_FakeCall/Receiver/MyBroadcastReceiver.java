/*
 * Receives the broadcast scheduled by the fake-call screen and opens ActivityFakeRinger, copying
 * the name, number, photo, position and video path across. The "call" extra that the sender also
 * adds is not read.
 */
package com.drarelia.livevideocall.randomchat.babe_FakeCall.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarelia.livevideocall.randomchat.babe_FakeCall.ActivityFakeRinger;


public class MyBroadcastReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        int position;
        String name, number, videoPath;
        byte[] photo;

        name = intent.getStringExtra("name");
        number = intent.getStringExtra("number");
        // The scheduling screen sends no photo, so for its alarms this is null, and position falls
        // back to 0 if absent.
        photo = intent.getByteArrayExtra("photo");
        position = intent.getIntExtra("position", 0);
        videoPath = intent.getStringExtra("videoPath");


        Intent ringerIntent = new Intent(context, ActivityFakeRinger.class);
        // A receiver has no task of its own, so NEW_TASK is required; CLEAR_TASK empties any
        // existing task for the ringer so that it starts fresh.
        ringerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ringerIntent.putExtra("name", name);
        ringerIntent.putExtra("number", number);
        ringerIntent.putExtra("photo", photo);
        ringerIntent.putExtra("position", position);
        ringerIntent.putExtra("videoPath", videoPath);
        context.startActivity(ringerIntent);

    }
}
