/*
 * An activity that calls finish in onCreate, so it closes right after it is created without
 * setting any layout.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class babe_ActivityExit extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
