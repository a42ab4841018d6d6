/*
 * Shows the video call's participants. On attach it takes the session from the hosting
 * CallActivity and registers for its user lists. On view creation it builds the list of the other
 * participants, wires the buttons and asks the server for the balance. Video tracks are kept in
 * videoTracks by user id. onStart posts one EntryTask per entry, and slotOf sends this user's own
 * track to the small local view and everyone else's to the large remote view.
 */
package app.videocall.camera;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.CallActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.view.QBRTCSurfaceView;
import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import adapter.OpponentsAdapter;
import api.ApiClient;
import api.ApiService;
import prefs.SharedPrefsHelper;
import utils.PrefUtils;

/**
 * The people of the call: the video slots (this user's camera in the small one), the stranger's
 * name, the caller's balance, and the camera switch, report and next buttons.
 */
public class ParticipantsFragment extends CallBaseFragment implements CallActivity.UsersListener {
    public String tag = ParticipantsFragment.class.getSimpleName();
    public String logTag = tag;
    public boolean frontCamera = true;
    public boolean useSecondary = true;
    public boolean updatesDisabled;
    public ImageView switchButton;
    public ImageView cameraSwitchButton;
    public View nextButton;
    public TextView balanceText;
    public QBRTCSession session;
    public QBRTCSurfaceView primaryThing;
    public QBRTCSurfaceView secondaryThing;
    public OpponentsAdapter opponentsAdapter;
    /**
     * Insertion order is kept, so onStart posts its tasks in the order the tracks were added.
     * onCreateView adds only this user's own track.
     */
    public Map<Integer, QBRTCVideoTrack> videoTracks = new LinkedHashMap<>();
    public CallEvents callEvents;
    /** This user's own QuickBlox id, as the sign-in saved it. */
    public Integer myId = SharedPrefsHelper.getInstance().get("qb_user_id", 0);

    @Override
    public int getLayoutId() {
        return R.layout.babe_fragment_participants;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callEvents = (CallEvents) context;
        // The host must be a CallActivity whose currentSession is already set, because
        // onCreateView reads the session straight away.
        session = ((CallActivity) context).currentSession;
        ((CallActivity) context).usersListeners.add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        primaryThing = view.findViewById(R.id.remote_video_view);
        secondaryThing = view.findViewById(R.id.local_video_view);
        switchButton = view.findViewById(R.id.toggle_camera);
        cameraSwitchButton = switchButton;
        nextButton = view.findViewById(R.id.btn_next);
        balanceText = view.findViewById(R.id.tv_balance);

        // Example: opponents [7, 9], caller 5 and myId 9 give [7, 9, 5]. remove then drops the 9,
        // leaving [7, 5]. myId is an Integer, so this is remove(Object), not removal by index. An
        // id not in the list removes nothing.
        ArrayList<Integer> otherParty = new ArrayList<>(session.getOpponents());
        otherParty.add(session.getCallerID());
        otherParty.remove(myId);
        ArrayList<QBUser> opponents = new ArrayList<>();
        for (Integer id : otherParty) {
            // Only the id is set, so the rows start with empty names until onUsersLoaded supplies
            // the users.
            QBUser opponent = new QBUser();
            opponent.setId(id);
            opponents.add(opponent);
        }
        opponentsAdapter = new OpponentsAdapter(getActivity(), opponents);
        ((RecyclerView) view.findViewById(R.id.grid_opponents)).setAdapter(opponentsAdapter);

        // A tap only hands a new CameraSwitchListener to the host; this fragment does not switch
        // the camera itself.
        switchButton.setOnClickListener(v -> callEvents.setCameraSwitchHandler(new CameraSwitchListener(this)));
        // Next ends the current call through the host's hangUp.
        nextButton.setOnClickListener(v -> callEvents.hangUp());
        view.findViewById(R.id.btn_report).setOnClickListener(v -> DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.babe_alert_dialog_report))
                .setOnClickListener(new ReportOptionClickListener(this))
                .create().show());

        // The balance request runs asynchronously under the stored ANDROID_ID, and BalanceCallback
        // receives the reply along with this fragment.
        ApiClient.getClient().create(ApiService.class)
                .getBalance(PrefUtils.getString("ANDROID_ID", "", getActivity()))
                .enqueue(new BalanceCallback(this));
        // Runs on every view creation, replacing any earlier track under this user's id, so
        // onStart has the local track to render.
        videoTracks.put(myId, session.getMediaStreamManager().getLocalVideoTrack());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        for (Map.Entry<Integer, QBRTCVideoTrack> entry : videoTracks.entrySet()) {
            // Each entry is posted to the handler rather than run inside onStart.
            handler.post(new EntryTask(this, entry));
        }
    }

    @Override
    public void onDestroyView() {
        // Set before super.onDestroyView, so the flag is already true while the view is being torn
        // down.
        updatesDisabled = true;
        super.onDestroyView();
    }

    @Override
    public void onUsersLoaded(ArrayList<QBUser> users) {
        // Names are applied later, when the handler runs UpdateUsersNamesTask, not during this
        // call.
        handler.post(new UpdateUsersNamesTask(this, users));
    }

    public OpponentsAdapter.ViewHolder findHolderByUserId(int userId) {
        // Returns null for a user whose row has not been bound yet.
        return opponentsAdapter.holders.get(userId);
    }

    /** Shows the camera in a slot, mirrored for the front camera. */
    public void applyVideo(QBRTCSurfaceView view, boolean mirror) {
        view.setMirror(mirror);
    }

    /** Puts this user's camera in its slot, or takes it out. */
    public void setLocalVideo(boolean show) {
        // Example: with useSecondary true the local track goes to local_video_view; with it false
        // it goes to remote_video_view.
        QBRTCSurfaceView slot = useSecondary ? secondaryThing : primaryThing;
        QBRTCVideoTrack track = session.getMediaStreamManager().getLocalVideoTrack();
        if (show) {
            track.addRenderer(slot);
        } else {
            track.removeRenderer(slot);
        }
    }

    /** Empties the slot of a user's video. */
    public void clearSlot(Integer userId) {
        QBRTCVideoTrack track = videoTracks.get(userId);
        // A user with no stored track is skipped. Otherwise the track is detached from whichever
        // slot slotOf picks now.
        if (track != null) track.removeRenderer(slotOf(userId));
    }

    /** Shows a user's video in its slot: this user's own in the small one, the stranger's in the large. */
    public void addParticipant(QBRTCVideoTrack track, Integer userId) {
        QBRTCSurfaceView slot = slotOf(userId);
        track.addRenderer(slot);
        // Mirrors the video only for this user's own slot while the front camera is in use; every
        // other slot is set unmirrored.
        applyVideo(slot, userId.equals(myId) && frontCamera);
    }

    private QBRTCSurfaceView slotOf(Integer userId) {
        // With useSecondary false, every user, this one included, maps to the large remote view.
        return userId.equals(myId) && useSecondary ? secondaryThing : primaryThing;
    }
}
