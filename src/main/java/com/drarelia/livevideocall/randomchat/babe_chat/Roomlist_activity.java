/*
 * Shows the chat rooms returned by the server in a two-column grid, and tapping a room opens
 * Chat_activity with that room's details. onCreate loads ads when the stored status is "1", gets
 * the API service, wires the back button, sets the grid and then calls loadRooms. The loadRooms
 * callback copies the response into a new list and installs a new PriceAdapter, whose rows show
 * the decoded room name and online count. Back opens babe_Select_App_type instead of finishing.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

import com.bumptech.glide.Glide;

import chat.ui.TextCodec;

import helpers.SharedPrefs;

import chat.api.ChatApi;

import chat.api.ChatServiceFactory;

import ads.NativeAdHelper;

import ads.AdCounter;

import ads.AdManager;

import app.ads.AdsPrefs;

import androidx.appcompat.app.AppCompatActivity;

import chat.api.RoomInfo;

import chat.api.RoomListResponse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_activity.babe_Select_App_type;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class Roomlist_activity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ChatApi apiService;
    public PriceAdapter adapter;
    public ImageView backButton;
    public AdsPrefs adConfig;


    /**
     * Shows a non-cancelable progress dialog while ROOM_RES_CALL fetches every room with no user
     * argument; success replaces the adapter, failure only logs.
     */
    public final void loadRooms() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        Call<RoomListResponse> logoutCall = apiService.ROOM_RES_CALL();
        logoutCall.enqueue(new Callback<RoomListResponse>() {
            @Override
            public void onResponse(Call<RoomListResponse> call, Response<RoomListResponse> response) {
                // A null body, meaning a non-2xx or unparsable reply, goes through onFailure, so
                // the dialog is dismissed and the grid stays empty.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                progressDialog.dismiss();

                // Holds RoomInfo entries despite its name; the adapter keeps this list as it is.
                final ArrayList<RoomInfo> email_list = new ArrayList<>();

                for (int i = 0; i < response.body().getResponce().size(); i++) {
                    email_list.add(response.body().getResponce().get(i));
                }

                // The emptiness check keeps the debug log of the first room name from calling
                // get(0) on an empty list.
                if (!email_list.isEmpty()) {
                    Log.i("size", "" + email_list.get(0).getRoomName());
                }

                adapter = new PriceAdapter(getApplicationContext(), email_list);
                recyclerView.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<RoomListResponse> call, Throwable t) {
                progressDialog.dismiss();
                Log.d("Login_response", "" + t);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity stays open under the screen started here.
        startActivity(new Intent(getApplicationContext(), babe_Select_App_type.class));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roomlist_activity);

        // ✅ AdConfig Initialize
        adConfig = new AdsPrefs(this);

        // ✅ Check Ad Status
        if (adConfig.getAdd_Status().equals("1")) {

            AdManager.initialize(this, "false");

            AdCounter.loadInterstitialAd(this);

            // The native ad goes into nativeAdContainer2; the interstitial depends on
            // AdManager.initialize running first.
            FrameLayout nativeAdLayout = findViewById(R.id.nativeAdContainer2);

            NativeAdHelper.loadNativeAd(this, nativeAdLayout, null);
        }


        apiService = ChatServiceFactory.getAPIService();
        Log.d("sdadasdasd", "USerID" + SharedPrefs.getString(getApplicationContext(), "USERID"));
        recyclerView = findViewById(R.id.list_teg);
        backButton = findViewById(R.id.back_btn);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A span count of 2 lays the rooms out two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Called last because loadRooms uses apiService at once and its callback uses
        // recyclerView, both set above.
        loadRooms();
    }

    /**
     * Binds RoomInfo entries to item_roomlist rows; the context argument is not stored.
     */
    public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.RoomViewHolder> {

        public ArrayList<RoomInfo> data_categoryArrayList;

        public PriceAdapter(Context context, ArrayList<RoomInfo> data_categoryArrayList) {
            this.data_categoryArrayList = data_categoryArrayList;
        }

        @Override
        public int getItemCount() {
            return data_categoryArrayList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RoomViewHolder holder, final int position) {
            // The name and the online count both pass through TextCodec.decode for display, while
            // the extras below carry the raw values.
            holder.nameText.setText(TextCodec.decode(data_categoryArrayList.get(position).getRoomName()));
            holder.onlineText.setText(TextCodec.decode(data_categoryArrayList.get(position).getOnlineNumber()));
            // Uses the position from bind time and passes the room's id, online count, image and
            // name under the keys RoomID, Roomonlinenumber, Roomimage and Roomname.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), Chat_activity.class);
                    intent.putExtra("RoomID", data_categoryArrayList.get(position).getRoomId());
                    intent.putExtra("Roomonlinenumber", data_categoryArrayList.get(position).getOnlineNumber());
                    intent.putExtra("Roomimage", data_categoryArrayList.get(position).getRoom_image());
                    intent.putExtra("Roomname", data_categoryArrayList.get(position).getRoomName());
                    startActivity(intent);
                }
            });

            // Loading an empty string when there is no image still replaces whatever a recycled
            // row held, leaving the profiledemo placeholder.
            if (data_categoryArrayList.get(position).getRoom_image() != null) {
                Glide.with(getApplicationContext())
                        .load(data_categoryArrayList.get(position).getRoom_image())
                        .centerCrop()
                        .placeholder(R.drawable.profiledemo)
                        .into(holder.imageView);
            } else {
                Glide.with(getApplicationContext())
                        .load("")
                        .centerCrop()
                        .placeholder(R.drawable.profiledemo)
                        .into(holder.imageView);
            }
        }

        @NonNull
        @Override
        public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the parent's layout params but lets RecyclerView attach the view.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roomlist, parent, false);
            return new RoomViewHolder(itemView);
        }

        public class RoomViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText, onlineText;
            public RelativeLayout container;
            public CircleImageView imageView;

            public RoomViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.roomname);
                onlineText = itemView.findViewById(R.id.tvonline);
                container = itemView.findViewById(R.id.ll_full);
                imageView = itemView.findViewById(R.id.user_image);

            }
        }
    }
}
