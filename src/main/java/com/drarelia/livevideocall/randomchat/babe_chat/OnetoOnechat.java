/*
 * Shows other users in a one-column list fetched from the server for the stored USERID, and
 * tapping a row opens Userchatlive with that user's details. onCreate first shows a notice dialog,
 * loads ads when the stored status is "1", wires the back button, sets the layout manager and then
 * calls loadUsers. The loadUsers callback copies the response into a new list and installs a new
 * PriceAdapter for each call. Back, from the button or the system, opens babe_Select_App_type
 * instead of finishing this screen.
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

import chat.api.UserDisplayItem;

import chat.api.UserDisplayResponse;

import android.app.Dialog;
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
import android.widget.LinearLayout;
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


public class OnetoOnechat extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ChatApi apiService;
    public PriceAdapter adapter;
    public ImageView backButton;
    /**
     * A transparent dialog built in onCreate and closed by its accept button.
     */
    public Dialog noticeDialog;
    public AdsPrefs adConfig;

    /**
     * Blocks input with a non-cancelable progress dialog while DISPLAY_RES_CALL fetches users for
     * the stored USERID; success replaces the adapter, failure only logs.
     */
    public final void loadUsers() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        Call<UserDisplayResponse> logoutCall = apiService.DISPLAY_RES_CALL(SharedPrefs.getString(getApplicationContext(), "USERID"));
        logoutCall.enqueue(new Callback<UserDisplayResponse>() {
            @Override
            public void onResponse(Call<UserDisplayResponse> call, Response<UserDisplayResponse> response) {
                // A null body, meaning a non-2xx or unparsable reply, goes to onFailure, which
                // dismisses the dialog and leaves the list empty.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                progressDialog.dismiss();

                // Copies the entries one by one into a new ArrayList that the adapter keeps; an
                // empty userdisplay list gives an empty list on screen.
                final ArrayList<UserDisplayItem> user_list = new ArrayList<>();

                for (int i = 0; i < response.body().getUserdisplay().size(); i++) {
                    user_list.add(response.body().getUserdisplay().get(i));
                }

                adapter = new PriceAdapter(getApplicationContext(), user_list);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<UserDisplayResponse> call, Throwable t) {
                progressDialog.dismiss();
                Log.d("Login_response", "" + t);

            }
        });
    }

    /**
     * super is not called, so this activity is not finished; each back press starts
     * babe_Select_App_type on top of it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), babe_Select_App_type.class));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_oneto_onelist);

        noticeDialog = new Dialog(this, R.style.Transparent);
        noticeDialog.setContentView(R.layout.notice_lay);
        noticeDialog.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
            }
        });
        // isFinishing is checked so the dialog is not shown for an activity that is already
        // closing.
        if (!isFinishing()) {
            noticeDialog.show();
        }

        // ✅ AdConfig
        adConfig = new AdsPrefs(this);

        // Ads load only when the stored status is exactly "1"; the native ad goes into
        // nativeAdContainer2.
        if (adConfig.getAdd_Status().equals("1")) {


            AdManager.initialize(this, "false");

            AdCounter.loadInterstitialAd(this);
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

        // A span count of 1 makes the grid a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        // Called last because loadUsers needs apiService right away and its callback uses
        // recyclerView, both set above.
        loadUsers();
    }

    /**
     * Binds UserDisplayItem entries to item_random_user rows and keeps the list it is given as is;
     * the context argument is not stored.
     */
    public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.UserViewHolder> {

        public ArrayList<UserDisplayItem> data_categoryArrayList;

        public PriceAdapter(Context context, ArrayList<UserDisplayItem> data_categoryArrayList) {
            this.data_categoryArrayList = data_categoryArrayList;
        }

        @Override
        public int getItemCount() {
            return data_categoryArrayList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull UserViewHolder holder, final int position) {
            // Names are shown after TextCodec.decode, but the raw value from getUsername is what
            // gets passed in the extras below.
            holder.nameText.setText(TextCodec.decode(data_categoryArrayList.get(position).getUsername()));

            // Uses the position from bind time and starts Userchatlive with the user's id, image
            // URL and raw name under the keys RANDOMEUSERID, RANDOMEUSERimage and RANDOMEUSERname.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), Userchatlive.class);
                    intent.putExtra("RANDOMEUSERID", data_categoryArrayList.get(position).getUserid());
                    intent.putExtra("RANDOMEUSERimage", data_categoryArrayList.get(position).getProfileimage());
                    intent.putExtra("RANDOMEUSERname", data_categoryArrayList.get(position).getUsername());
                    startActivity(intent);
                }
            });

            // A null image still goes through Glide with an empty string, so a recycled row drops
            // its old picture and shows the profiledemo placeholder.
            if (data_categoryArrayList.get(position).getProfileimage() != null) {
                Glide.with(getApplicationContext())
                        .load(data_categoryArrayList.get(position).getProfileimage())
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
        public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the parent's layout params but does not attach the view; RecyclerView
            // attaches it itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_random_user, parent, false);
            return new UserViewHolder(itemView);
        }

        public class UserViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public LinearLayout container;
            public CircleImageView imageView;

            /**
             * The three views are looked up once here so binding does not search the layout each
             * time.
             */
            public UserViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_username);
                container = itemView.findViewById(R.id.ll_full1);
                imageView = itemView.findViewById(R.id.room_image);

            }
        }
    }
}
