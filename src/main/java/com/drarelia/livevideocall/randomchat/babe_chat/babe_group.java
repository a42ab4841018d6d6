/*
 * Shows the chat rooms in a two-column grid. When online, onCreate runs the same static-counter ad
 * gate as the chat screen, shows a progress dialog the user cannot cancel, and requests the rooms.
 * It hands the dialog and this activity to GroupListCallback, which handles the response.
 * RoomAdapter binds the RoomInfo list it is given and passes row taps to RoomClickListener along
 * with the adapter and position. Back, whether from the system or the toolbar button, starts the
 * app-type selection screen.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

import androidx.core.app.BundleCompat;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.NativeAdHelper;

import chat.api.ChatApi;
import chat.api.ChatServiceFactory;
import chat.api.RoomInfo;

import chat.ui.TextCodec;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_activity.babe_Select_App_type;
import com.bumptech.glide.Glide;

import ads.AdCounter;

import helpers.SharedPrefs;

import app.ads.AdsPrefs;

import utils.DialogUtils;
import utils.NetworkUtil;

import java.util.ArrayList;

public class babe_group extends AppCompatActivity {
    public ChatApi apiService;
    public RecyclerView tagList;
    public RoomAdapter roomAdapter;
    public AdsPrefs session;

    /**
     * super is not called, so back never finishes this activity; it only starts the selection
     * screen on top of it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), babe_Select_App_type.class));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_roomlist_activity);
        if (NetworkUtil.isNetworkConnected(babe_group.this)) {
            session = new AdsPrefs(this);
            if (session.getAdd_Status().equals("1")) {
                // Same gate and same static counter as babe_chatlive, so visits to either screen
                // advance it together; Extra_Id must parse as an int.
                if (AdCounter.count == Integer.parseInt(session.getExtra_Id())) {
                    AdCounter.count = 0;
                    AdCounter.loadAd(this);
                    AdCounter.showAd(this);
                } else {
                    if (session.getQstatus().equals("1")) {
                        // Opens the promo page in a Chrome custom tab
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Bundle extras = new Bundle();
                        // The null SESSION binder marks a custom-tab launch. NEW_TASK is needed
                        // because the launch uses the application context, and a missing browser
                        // package is only logged.
                        BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(extras);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                                ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Context applicationContext = getApplicationContext();
                        intent.setData(Uri.parse("http://380.game.qureka.com/"));
                        try {
                            ContextCompat.startActivity(applicationContext, intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    AdCounter.count++;
                }
                NativeAdHelper.loadNativeBannerAd(this, (FrameLayout) findViewById(R.id.nativeAdContainer2));
            }

            apiService = ChatServiceFactory.getAPIService();

            // Logs the stored user id under a debug tag; nothing else in this class uses it.
            Log.d("sdadasdasd", "USerID" + SharedPrefs.getString(getApplicationContext(), "USERID"));
            tagList = findViewById(R.id.list_teg);
            ImageView backButton = findViewById(R.id.back_btn);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Two cells per row.
            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
            tagList.setLayoutManager(layoutManager);
            // The user cannot cancel it, so it blocks the screen until dismissed; only
            // GroupListCallback receives a reference to it.
            final ProgressDialog dialog = new ProgressDialog(babe_group.this);
            dialog.setMessage("Please Wait..");
            dialog.setCancelable(false);
            dialog.show();

            apiService.ROOM_RES_CALL().enqueue(new GroupListCallback(babe_group.this, dialog));
        } else {
            // Offline path: no list, back button or request is set up, only the error dialog.
            DialogUtils.alertDialogShow(babe_group.this, "" + getString(R.string.babe_network_error));
        }
    }

    /**
     * Raw adapter type, so holders arrive as the base class and are cast to RoomViewHolder when
     * bound; every row uses the single room layout.
     */
    public class RoomAdapter extends RecyclerView.Adapter {

        /**
         * Keeps the enclosing activity reachable from anything given this adapter, such as
         * RoomClickListener.
         */
        public final babe_group babeGroup = babe_group.this;
        /**
         * Stored by reference as passed, and read directly by getItemCount and binding.
         */
        public ArrayList<RoomInfo> rooms;

        public RoomAdapter(ArrayList<RoomInfo> rooms) {
            this.rooms = rooms;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.babe_item_roomlist, parent, false);
            return new RoomViewHolder(v);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final RoomViewHolder roomHolder = (RoomViewHolder) holder;

            // Room name and online count both arrive encoded and are decoded with TextCodec before
            // display.
            roomHolder.roomNameText.setText(TextCodec.decode(rooms.get(position).getRoomName()));
            roomHolder.onlineText.setText(TextCodec.decode(rooms.get(position).getOnlineNumber()));

            // A fresh listener is attached on every bind, so a recycled row always carries its
            // current position.
            roomHolder.fullLayout.setOnClickListener(new RoomClickListener(this, position));

            // Both branches start a new load into the same ImageView, which replaces any earlier
            // request for that view, so a recycled row does not keep the previous room's picture.
            // A null image URL loads an empty string with the same placeholder instead.
            if (rooms.get(position).getRoom_image()!=null) {
                Glide.with(getApplicationContext())
                        .load(rooms.get(position).getRoom_image())
                        .centerCrop()
                        .placeholder(R.drawable.babe_place_holder).into(roomHolder.userImage);
            }else {

                Glide.with(getApplicationContext())
                        .load("")
                        .centerCrop()
                        .placeholder(R.drawable.babe_place_holder).into(roomHolder.userImage);
            }

        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }

        /**
         * fullLayout is the whole tappable row that gets the room click listener.
         */
        public class RoomViewHolder extends RecyclerView.ViewHolder {

            public ImageView userImage;
            public TextView roomNameText, onlineText;
            public RelativeLayout fullLayout;

            public RoomViewHolder(View itemView) {
                super(itemView);
                roomNameText = itemView.findViewById(R.id.roomname);
                onlineText = itemView.findViewById(R.id.tvonline);
                fullLayout = itemView.findViewById(R.id.ll_full);
                userImage = itemView.findViewById(R.id.user_image);

            }
        }
    }
}
