package com.drarelia.livevideocall.randomchat.babe_utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.drarelia.livevideocall.randomchat.babe_NewAdsCode.VideoItem;

import java.util.ArrayList;

import ads.AppOpenAdManager;
import helpers.ChatHelper;
import listeners.FindUserListener;
import utils.NetworkUtil;

/**
 * The app's Application: the one instance that screens and services reach through getInstance(),
 * with the video chat's helpers, and the app-open ad, loaded when the app starts.
 */
public class babe_Class extends Application {
    private static babe_Class instance;
    public AppOpenAdManager appOpenAdManager;
    /** The screen that the room call was started from. */
    public Activity currentActivity;
    /** The videos that the match screen plays from, as the video list fetch leaves them. */
    public ArrayList<VideoItem> videoList;
    /** The search screen while it waits for a stranger. */
    public FindUserListener findUserListener;
    private ChatHelper chatHelper;

    public static babe_Class getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appOpenAdManager = new AppOpenAdManager(this);
    }

    public synchronized ChatHelper getChatHelper() {
        if (chatHelper == null) chatHelper = new ChatHelper();
        return chatHelper;
    }

    public boolean isOnline() {
        return NetworkUtil.isNetworkConnected(this);
    }

    public boolean isNetworkConnected() {
        return NetworkUtil.isNetworkConnected(this);
    }

    public void showAlert(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
