/*
 * Handles the Retrofit result of babe_Onechat's user-list request. A response with a body
 * dismisses the progress dialog, copies the users into a new list and installs a fresh UserAdapter
 * on the activity's RecyclerView. A response without a body goes to onFailure, which also
 * dismisses the dialog and logs the error.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

import android.app.ProgressDialog;
import android.util.Log;

import chat.api.UserDisplayItem;

import chat.api.UserDisplayResponse;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserListCallback implements Callback<UserDisplayResponse> {
    public final babe_Onechat activity;

    public final ProgressDialog progressDialog;

    public UserListCallback(babe_Onechat activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<UserDisplayResponse> call, Response<UserDisplayResponse> response) {
        // Retrofit leaves the body null on non-2xx codes; a 500, for example, reaches onFailure as
        // IOException("HTTP 500").
        if (response.body() == null) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        progressDialog.dismiss();
        ArrayList<UserDisplayItem> store_data = new ArrayList();
        int i = 0;
        while (i < response.body().getUserdisplay().size()) {

            store_data.add(response.body().getUserdisplay().get(i));
            i++;
        }
        activity.getApplicationContext();
        activity.adapter = activity.new UserAdapter(store_data);
        activity.recyclerView.setAdapter(activity.adapter);
    }

    @Override
    public void onFailure(Call<UserDisplayResponse> call, Throwable t) {
        progressDialog.dismiss();
        Log.d("Login_response", t + "");
    }
}
