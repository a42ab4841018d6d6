/*
 * Lists other users for one-to-one chat and opens a chat with whichever row is tapped. When
 * online, onCreate runs the shared ad-counter step and loads a native banner. It then shows a
 * non-cancelable progress dialog and requests the user list for the stored USERID.
 * UserListCallback dismisses the dialog and installs a UserAdapter built from the result; each
 * bound row gets a UserClickListener that reads through the adapter's items and activity. Both
 * system Back and the back button open babe_Select_App_type.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.api.ChatApi;
import chat.api.ChatServiceFactory;
import chat.api.UserDisplayItem;
import chat.api.UserDisplayResponse;

import app.ads.AdsPrefs;

import ads.NativeAdHelper;

import helpers.SharedPrefs;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_activity.babe_Select_App_type;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import chat.ui.TextCodec;

import java.util.ArrayList;

import ads.AdCounter;

import retrofit2.Call;

import utils.DialogUtils;

import utils.NetworkUtil;

public class babe_Onechat extends AppCompatActivity {

    /**
     * Set in onCreate and later given its adapter by UserListCallback; stays null when offline.
     */
    public RecyclerView recyclerView;
    /**
     * Assigned by UserListCallback when the response arrives, so it is null until then.
     */
    public UserAdapter adapter;
    public ChatApi apiService;
    public AdsPrefs appSettings;
    @Override
    public void onBackPressed() {
        // Starts the selector screen without calling super or finish, so this activity stays on
        // the back stack beneath it.
        startActivity(new Intent(getApplicationContext(), babe_Select_App_type.class));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_oneto_onelist);
        boolean isnet = NetworkUtil.isNetworkConnected(babe_Onechat.this);
        if (isnet) {

            appSettings = new AdsPrefs(this);
            if (appSettings.getAdd_Status().equals("1"))
            {
                // Same static counter rule as the other screens: with an extra id of "1", count 0
                // increments to 1, and the next visit that runs this step shows the ad and resets
                // the counter.
                if (AdCounter.count == Integer.parseInt(appSettings.getExtra_Id()))
                {
                    AdCounter.count = 0;
                    AdCounter.showAd(this);
                    AdCounter.loadAd(this);
                }
                else
                {

                    if (appSettings.getQstatus().equals("1"))
                    {
                        String url = "http://380.game.qureka.com/";

                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(getApplicationContext(),R.color.babe_colorPrimary));
                        CustomTabsIntent customTabsIntent = builder.build();
                        // No tab opens if this browser package is missing.
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        // NEW_TASK is required to start the tab from the application context.
                        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        try {
                            customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(url));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    AdCounter.count ++;
                }


                // Only the banner-format native ad is loaded on this screen.
                FrameLayout nativeAdContainer_banner = findViewById(R.id.nativeAdContainer2);
                NativeAdHelper.loadNativeBannerAd(babe_Onechat.this, nativeAdContainer_banner);
            }
            // The list request below runs whenever the device is online, even with ads off.
            apiService = ChatServiceFactory.getAPIService();
            Log.d("sdadasdasd", "USerID" + SharedPrefs.getString(getApplicationContext(), "USERID"));
            recyclerView = findViewById(R.id.list_teg);
            ((ImageView) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // A grid with a span count of 1 lays the rows out as a single column.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
            recyclerView.setLayoutManager(mLayoutManager);

            // Because it can't be cancelled, the dialog stays until UserListCallback dismisses it
            // on response or failure.
            ProgressDialog progressDialog = new ProgressDialog(babe_Onechat.this);
            progressDialog.setMessage("Please Wait..");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // enqueue runs the request asynchronously, and Retrofit on Android delivers the
            // callback on the main thread, where it may update views.
            Call<UserDisplayResponse> call = apiService.DISPLAY_RES_CALL(SharedPrefs.getString(getApplicationContext(), "USERID"));
            call.enqueue(new UserListCallback(babe_Onechat.this, progressDialog));
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("").append(getString(R.string.babe_network_error));
            DialogUtils.alertDialogShow(babe_Onechat.this, builder.toString());
        }


    }


    /**
     * UserAdapter      : Adapter for User
     */
    public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {
        // enclosing activity, used by UserClickListener
        public final babe_Onechat activity = babe_Onechat.this;
        /**
         * Rows follow this list's order; each response brings a new list and a new adapter, and
         * the list is never updated in place.
         */
        public ArrayList<UserDisplayItem> items;

        public UserAdapter(ArrayList<UserDisplayItem> items) {
            this.items = items;
        }

        @Override
        public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.babe_item_random_user, parent, false);
            return new UserViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
            // Stored names go through TextCodec.decode before display.
            holder.title.setText(TextCodec.decode(items.get(position).getUsername()));

            // A new listener on each bind carries this row's position and the adapter, and reads
            // the row's fields only when clicked.
            holder.container.setOnClickListener(new UserClickListener(UserAdapter.this, position));
            // Rows without an image URL still get a Glide request with the placeholder, so a
            // recycled view's earlier request is replaced rather than left to show another user's
            // picture.
            if (items.get(position).getProfileimage() != null) {
                Glide.with(babe_Onechat.this.getApplicationContext())
                        .load(items.get(position).getProfileimage()).centerCrop().placeholder(R.drawable.babe_place_holder).into(holder.avatar);
            } else {
                Glide.with(babe_Onechat.this.getApplicationContext())
                        .load("").centerCrop().placeholder(R.drawable.babe_place_holder).into(holder.avatar);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the three row views once per inflated row, so later binds reuse them.
         */
        public class UserViewHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public CircleImageView avatar;
            public LinearLayout container;

            public UserViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_username);
                container = itemView.findViewById(R.id.ll_full1);
                avatar = itemView.findViewById(R.id.room_image);
            }
        }


    }
}
