/*
 * Base of the video chat screens: after onCreate, each subclass has the Application's shared
 * ChatHelper and the prefs store that holds the signed-in QuickBlox user.
 */
package com.drarelia.livevideocall.randomchat.babe_extra.babe_activities;

import android.os.Bundle;

import com.drarelia.livevideocall.randomchat.babe_extra.toto.ui.activity.CoreBaseActivity;
import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;

import helpers.ChatHelper;

import prefs.SharedPrefsHelper;

public abstract class BaseActivity extends CoreBaseActivity {

    public ChatHelper appSession;
    public SharedPrefsHelper prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields stay null until super.onCreate has run.
        appSession = babe_Class.getInstance().getChatHelper();
        prefs = SharedPrefsHelper.getInstance();
    }

    public void loadCurrentRoom() {
        if (prefs.getQbUser() != null) {
            prefs.getQbUser().getFullName();
        }
    }

}
