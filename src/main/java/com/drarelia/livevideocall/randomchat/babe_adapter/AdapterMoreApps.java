/*
 * Binds one row per entry of a JSON array of apps, with the logo image and the app name.
 * onCreateViewHolder inflates a babe_item_moreapp row and AppHolder keeps its two views, so that
 * onBindViewHolder only has to fill them for each position.
 */
package com.drarelia.livevideocall.randomchat.babe_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarelia.livevideocall.randomchat.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The more-apps list: one row per app of the server's "sdk_responce" array, with its logo and
 * name.
 */
public class AdapterMoreApps extends RecyclerView.Adapter<AdapterMoreApps.AppHolder> {

    /**
     * The list is not copied, so getItemCount and each bind read whatever this array holds at that
     * moment.
     */
    public JSONArray apps;
    public Context mContext;

    public AdapterMoreApps(Context context, JSONArray appList) {
        this.apps = appList;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return apps.length();
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        JSONObject app = apps.optJSONObject(position);
        // optString gives "" when App_Name or App_Logo is missing, so such an entry shows an empty
        // name.
        holder.name.setText(app.optString("App_Name"));
        // Glide loads the logo asynchronously into the recycled ImageView and replaces any earlier
        // request for that view, so a reused row does not later show the logo of the row it held
        // before.
        Glide.with(mContext).load(app.optString("App_Logo")).into(holder.logo);
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.babe_item_moreapp, parent, false);
        return new AppHolder(view);
    }

    public class AppHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView name;

        public AppHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.app_logo);
            name = itemView.findViewById(R.id.app_name);
        }
    }
}
