package com.drarelia.livevideocall.randomchat.babe_VideoCallLive;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.drarelia.livevideocall.randomchat.R;

/**
 * The room call that ConnectActivity1 starts: it shows the room it joins on the room server in its
 * data, with its call settings; hanging up or back ends it with a result. The room's media is a
 * device and a server that are not here: the call carries none.
 */
public class CallActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_room_call);
        String room = getIntent().getStringExtra("org.appspot.apprtc.ROOMID");
        boolean video = getIntent().getBooleanExtra("org.appspot.apprtc.VIDEO_CALL", true);
        ((TextView) findViewById(R.id.txtRoom)).setText(room);
        ((TextView) findViewById(R.id.txtRoomServer)).setText(String.valueOf(getIntent().getData()));
        ((TextView) findViewById(R.id.txtCallType)).setText(video ? "Video call" : "Audio call");
        findViewById(R.id.btnHangUp).setOnClickListener(v -> hangUp());
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    private void hangUp() {
        setResult(RESULT_OK);
        finish();
    }
}
