package com.drarelia.livevideocall.randomchat.babe_FakeCall;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * Same contact list as ActivityInstantCall, but a tap opens ActivitySet_Schedule. There is no
 * network check, so the list and ads logic always run.
 */
public class ActivityScheduleCall extends Activity {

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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_schedule_call);

        // Show ads based on the saved ad settings

        config = new AdsPrefs(this);
        if(config.getAdd_Status().equals("1")) {
            // The static AdCounter.count is shared with the other screens. Reaching Extra_Id
            // shows the interstitial and resets the count to 0; otherwise the count increments.
            // Parsing throws if Extra_Id is not an integer.
            if (AdCounter.count == Integer.parseInt(config.getExtra_Id())) {
                AdCounter.count = 0;
                AdCounter.loadInterstitialAd(this);
                AdCounter.showInterstitialAd(this);
            } else {
                if (config.getQstatus().equals("1")) {
                    // Open the link in a Chrome custom tab
                    Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                    Bundle sessionBundle = new Bundle();
                    // A null session binder asks for a custom tab without a bound session.
                    BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
                    customTabsIntent.putExtras(sessionBundle);
                    customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                            ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                    customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    customTabsIntent.setPackage("com.android.chrome");
                    // NEW_TASK is needed because the application context starts the activity.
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

            // Show native banner ad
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
                // Closes the screen directly rather than going through onBackPressed.
                finish();
            }
        });

        // Initialize database helper and retrieve contacts data

        dbHelper = new ContactDbHelper(ActivityScheduleCall.this);
        // Makes sure the database exists before getAllContacts reads it.
        dbHelper.getWritableDatabase();
        contacts = new ArrayList<>();
        ArrayList<ContactItem> list = dbHelper.getAllContacts();

        // Add retrieved contacts to the list and display in the ListView

        for (ContactItem deviceContact : list) {
            contacts.add(deviceContact);
        }

        // Show or hide emptyText TextView based on contact list's size
        if (contacts.size() == 0) {
            emptyText.setVisibility((View.VISIBLE));
            listView.setVisibility((View.GONE));


        } else {
            emptyText.setVisibility((View. GONE));
            listView.setVisibility((View.VISIBLE));
            // The adapter is only attached when the list has data.
            listView.setAdapter(new ContactAdapter(ActivityScheduleCall.this, contacts));
        }

        // Set item click listener for the ListView- Handle item click event

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {

                try {

                    // The index is valid for contacts because the adapter was built from the same
                    // list.
                    final int position = i;
                    Intent intent = new Intent(ActivityScheduleCall.this, ActivitySet_Schedule.class);
                    intent.putExtra("name", contacts.get(position).name);
                    intent.putExtra("number", contacts.get(position).number);
                    intent.putExtra("path", contacts.get(position).imagePath);
                    intent.putExtra("videoPath", contacts.get(position).videoPath);
                    intent.putExtra("position", position);
                    startActivity(intent);

                } catch (Exception ex) {
                    // Any failure building or starting the intent falls back to this toast.
                    Toast.makeText(getApplicationContext(), "Please Select Medium Size Video and Image...", Toast.LENGTH_LONG).show();
                }
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();


        // Clear existing contacts list
        contacts = new ArrayList<>();
        contacts.clear();

        // Retrieve updated list of contacts from the database
        ArrayList<ContactItem> list = dbHelper.getAllContacts();

        // Add contacts to the list
        for (ContactItem deviceContact : list) {
            contacts.add(deviceContact);
        }

        // Update ListView with the updated list of contacts
        listView.setAdapter(new ContactAdapter(ActivityScheduleCall.this, contacts));
    }
}
