package com.drarelia.livevideocall.randomchat.babe_extra.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import api.ApiClient;
import api.ApiService;
import model.UserResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.PrefUtils;

/**
 * Runs beside the search screen; when the user swipes the app away, it leaves the search on the
 * server and marks the user busy, as the search screen's back button does.
 */
public class WatchService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        PrefUtils.putBoolean("BUSY", true, this);
        ApiClient.getClient().create(ApiService.class)
                .leaveSearch(PrefUtils.getString("ANDROID_ID", "", this))
                .enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                    }
                });
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
