package com.drarelia.livevideocall.randomchat.babe_extra.toto.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the video chat's screens.
 */
public abstract class CoreBaseActivity extends AppCompatActivity {
}
