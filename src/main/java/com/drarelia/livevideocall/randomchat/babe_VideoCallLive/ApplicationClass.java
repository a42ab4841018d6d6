package com.drarelia.livevideocall.randomchat.babe_VideoCallLive;

import android.app.Application;

import ads.AppOpenAdManager;

/**
 * The app's Application: the one instance that screens and services reach through getInstance(),
 * and the app-open ad, loaded when the app starts.
 */
public class ApplicationClass extends Application {
    private static ApplicationClass instance;
    public AppOpenAdManager appOpenAdManager;

    public static ApplicationClass getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appOpenAdManager = new AppOpenAdManager(this);
    }
}
