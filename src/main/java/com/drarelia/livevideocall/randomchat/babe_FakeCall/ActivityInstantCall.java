package com.drarelia.livevideocall.randomchat.babe_FakeCall;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import ads.AdCounter;

import adapter.ContactAdapter;

import com.drarelia.livevideocall.randomchat.R;

import database.ContactDbHelper;
import database.ContactItem;

import java.util.ArrayList;

import ads.NativeAdHelper;

import app.ads.AdsPrefs;

import utils.DialogUtils;
import utils.NetworkUtil;

/**
 * Lists saved contacts; tapping one opens ActivitySeconds for that contact. Only the layout and
 * the error dialog are set up when there is no network, so every other field stays null.
 */
public class ActivityInstantCall extends AppCompatActivity {

    // Declaration of UI components and data members
    public ContactDbHelper dbHelper;
    public ArrayList<ContactItem> contacts;
    public ImageView backButton;
    public ListView listView;
    public TextView emptyText;
    public static final int DEFAULT_POSITION = 0;
    public AdsPrefs config;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    // Set layout for the call screen
    super.onCreate(savedInstanceState);
    setContentView(R.layout.babe_activity_instant_call);

    // Check for network availability
    if (NetworkUtil.isNetworkConnected(this)) {
    // Show ads based on the saved ad settings
    config = new AdsPrefs(this);
    // AdCounter.count is static and shared with the other screens. When it equals Extra_Id, the
    // interstitial is shown and the count resets; otherwise the count goes up by one. With
    // Extra_Id "2", visits at counts 0 and 1 increment, and the visit at count 2 shows the ad and
    // resets to 0.
    if(config.getAdd_Status().equals("1")) {
    // A non-numeric Extra_Id makes parseInt throw NumberFormatException here, inside onCreate.
    if (AdCounter.count == Integer.parseInt(config.getExtra_Id())) {
    AdCounter.count = 0;
    AdCounter.loadInterstitialAd(this);
    AdCounter.showInterstitialAd(this);
    } else {
    if (config.getQstatus().equals("1")) {
    // Open the link in a Chrome custom tab
    Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
    Bundle sessionBundle = new Bundle();
    // A null binder under the session key marks the intent as a custom-tab request without a bound
    // session.
    BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
    customTabsIntent.putExtras(sessionBundle);
    customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
    customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
    customTabsIntent.setPackage("com.android.chrome");
    // NEW_TASK is needed because the activity is started from the application context, not from
    // this activity.
    customTabsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    customTabsIntent.setData(Uri.parse("http://380.game.qureka.com/"));
    try {
        ContextCompat.startActivity(getApplicationContext(), customTabsIntent, null);
    } catch (ActivityNotFoundException e) {
        e.printStackTrace();
    }
    }
    AdCounter.count++;
    }

    NativeAdHelper.loadNativeBannerAd(this, (FrameLayout) findViewById(R.id.nativeAdContainer2));
    }

    // Initialize UI components
    listView = findViewById(R.id.listView1);
    backButton = findViewById(R.id.back);
    emptyText = findViewById(R.id.txtNoFound); // Add TextView for displaying "No Data Found" message

    // Set click listener for back button
    backButton.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
    onBackPressed();
    }
    });

    // Initialize database helper
    dbHelper = new ContactDbHelper(ActivityInstantCall.this);
    // Opens the database, creating it if needed, before contacts are read.
    dbHelper.getWritableDatabase();

    // Retrieve contacts data from the database
    contacts = new ArrayList<>();
    ArrayList<ContactItem> list = dbHelper.getAllContacts();

    // Add retrieved contacts to the list and display in the ListView
    for (ContactItem deviceContact : list) {
    String result = " Name: " + deviceContact.name +
    ",Image: " + deviceContact.imagePath +
    ",Number: " + deviceContact.number + " ,Video: " + deviceContact.videoPath;
    Log.d("dsdsdsdd", "wwwwwwwwwwwwww" + result);
    Log.d("Result: ", result);
    contacts.add(deviceContact);
    }

    // Show or hide empty message based on data availability
    if (contacts.size() == 0) {
    emptyText.setVisibility(View.VISIBLE);
    listView.setVisibility(View.GONE);
    } else {
    emptyText.setVisibility(View.GONE);
    listView.setVisibility(View.VISIBLE);
    // The adapter is only set when there is data, so an empty list leaves the ListView without an
    // adapter.
    listView.setAdapter(new ContactAdapter(ActivityInstantCall.this, contacts));
    }

    // Set item click listener for the ListView
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
    try {

    // The position indexes contacts directly, which matches the adapter because the adapter is
    // built from that same list.

    // Start a new activity to handle instant call with the selected contact details
    Intent intent = new Intent(ActivityInstantCall.this, ActivitySeconds.class);
    intent.putExtra("name", contacts.get(position).name);
    intent.putExtra("number", contacts.get(position).number);
    Log.d("sk111", "onItemClick: " + contacts.get(position).imagePath);
    intent.putExtra("path", contacts.get(position).imagePath);
    intent.putExtra("videoPath", contacts.get(position).videoPath);
    intent.putExtra("position", position);
    startActivity(intent);
    } catch (Exception ex) {
    // Any exception while reading the contact or starting the activity shows this toast instead of
    // crashing.
    Toast.makeText(getApplicationContext(), "Please Select Medium Size Video and Image...", Toast.LENGTH_LONG).show();
    }
    }
    });

    } else {
    // Show an error dialog if there's no internet connection
    DialogUtils.alertDialogShow(ActivityInstantCall.this, "" + getString(R.string.babe_network_error));
    }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing was loaded when there was no network
        if (dbHelper == null) {
            return;
        }

        // Clear the existing contacts list
        contacts = new ArrayList<>();
        // A fresh list replaces the old one, so contacts deleted or added on other screens show up
        // on return. The click listener reads this field at click time and sees the new list.
        contacts.clear();

        // Retrieve contacts data from the database
        ArrayList<ContactItem> list = dbHelper.getAllContacts();

        // Add retrieved contacts to the list
        for (ContactItem deviceContact : list) {
            contacts.add(deviceContact);
        }

        // Set up the adapter for the ListView
        listView.setAdapter(new ContactAdapter(ActivityInstantCall.this, contacts));
    }
}
