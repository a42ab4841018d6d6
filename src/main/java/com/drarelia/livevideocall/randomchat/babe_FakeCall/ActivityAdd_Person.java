/*
 * Collects a contact for the fake call feature and stores it as one database row: a name, a
 * number, a picked image's path and a picked video's path. onCreate does its work only when the
 * network is connected. It first advances a shared ad counter, which may show an ad or open a web
 * page, and then wires the views. The image and video pickers return through onActivityResult,
 * which sets imagePath and videoFile. The done button requires both, so a save goes through only
 * after both picks have completed.
 */
package com.drarelia.livevideocall.randomchat.babe_FakeCall;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.appodeal.ads.NativeAdView;
import com.drarelia.livevideocall.randomchat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import ads.AdCounter;

import utils.DialogUtils;

import utils.NetworkUtil;

import app.ads.AdsPrefs;

import database.ContactDbHelper;

import ads.NativeAdHelper;

import androidx.core.app.BundleCompat;

import androidx.browser.customtabs.CustomTabsIntent;

public class ActivityAdd_Person extends Activity {
    public Activity activity;
    public ImageView backButton;
    public EditText nameField;
    public EditText phoneField;
    public TextView doneButton;
    public ContactDbHelper dbHelper;
    /**
     * Set when a picked video is handled; the done button treats null as no video chosen.
     */
    public File videoFile;
    /**
     * Set from the picked image's stored path; while null, the done button refuses to save.
     */
    public String imagePath;
    /**
     * Guards the handling of image pick results (request code 77).
     */
    public boolean pickEnabled = true;
    public LinearLayout userPicLayout;
    public LinearLayout videoLayout;
    /**
     * Created only when the network is up, and read only by the ad logic in onCreate.
     */
    public AdsPrefs config;
    public Uri imageUri;

    /**
     * Asks the content resolver for the _data column of the URI and returns the first row's value.
     * That file-system path, not the content URI, is what gets stored in the database.
     */
    public final String getRealPathFromUri(Uri uri) {
        String path = null;
        if (uri == null) {
            return null;
        }
        Cursor query = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        try {
            int columnIndex = query.getColumnIndex("_data");
            query.moveToFirst();
            path = query.getString(columnIndex).toString();
            query.close();
        } catch (NullPointerException e) {
            // no cursor or no stored path: null is returned
        }
        return path;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 77 matches the image pick started from the picture layout. Unlike the video
        // branch, this branch does not check resultCode. A cancelled pick arrives with a null
        // intent, getData throws, and the outer catch leaves imagePath as it was.
        if (requestCode == 77 && this.pickEnabled) {
            try {
                imageUri = intent.getData();
                if (imageUri != null) {
                    try {
                        // The 200x200 bitmap is not kept. Decoding it first means an unreadable
                        // image throws IOException before imagePath is set, so neither the toast
                        // nor the path follows.
                        Bitmap.createScaledBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri), 200, 200, false);
                        Toast.makeText(activity, "Image Uploaded Successfully", Toast.LENGTH_SHORT).show();
                        Log.d("TAG", "onActivityResult: " + getRealPathFromUri(imageUri));
                        // The path is looked up a second time for storage. It can still be null,
                        // which the done button reports as a missing image.
                        imagePath = getRealPathFromUri(imageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Choose Image", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A cancelled video pick is ignored.
        if (resultCode == RESULT_OK && requestCode == 7) {
            Uri file = intent.getData();
            // The copy is named VID_, then the current time in yyyyMMdd_HHmmss form, then .mp4.
            // Each pick gets a new file unless two picks fall in the same second.
            String fulname = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(new Date().getTime())) + ".mp4";
            // The file goes under a Fake Video Call folder on external storage; mkdirs below
            // creates that folder on first use.
            videoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Fake Video Call/" + File.separator + fulname);
            try {
                videoFile.getParentFile().mkdirs();
                InputStream in = getContentResolver().openInputStream(file);
                FileOutputStream out = new FileOutputStream(videoFile);
                // Copies in 1024-byte chunks until read returns zero or less, which includes the
                // -1 it returns at end of stream.
                byte[] buf = new byte[1024];
                while (true) {
                    int len = in.read(buf);
                    if (len <= 0) {
                        break;
                    }
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
                Toast.makeText(this, "New Video Added..", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_add__person);
        // All setup below, including every listener, runs only when connected. Otherwise only the
        // error dialog at the end is shown, and the buttons stay unwired.
        if (NetworkUtil.isNetworkConnected(this)) {
            config = new AdsPrefs(this);
            // Ad logic runs only when the stored status is "1".
            if (config.getAdd_Status().equals("1")) {
                // AdCounter.count is static, so it keeps counting across screens. With an extra id
                // of "3", visits at counts 0, 1 and 2 only increment it. The fourth visit sees 3,
                // resets the count to 0 and shows an ad.
                if (AdCounter.count == Integer.parseInt(config.getExtra_Id())) {
                    AdCounter.count = 0;
                    AdCounter.showAd(this);
                    AdCounter.loadAd(this);
                } else {
                    // When this second status is also "1", each visit that does not show an ad
                    // opens a web page in a custom tab instead.
                    if (config.getQstatus().equals("1")) {
                        Intent customtabactivity = new Intent(Intent.ACTION_VIEW);
                        Bundle bundle = new Bundle();
                        // The session extra must be present, even with a null binder, for the
                        // intent to be taken as a custom tab request.
                        BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                        customtabactivity.putExtras(bundle);
                        customtabactivity.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                        customtabactivity.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        CustomTabsIntent cb = new CustomTabsIntent(customtabactivity, null);
                        // The intent is pinned to one browser package. If that package is absent,
                        // launchUrl throws ActivityNotFoundException, which is caught below.
                        cb.intent.setPackage("com.android.chrome");
                        // A new task is needed because the launch comes from the application
                        // context.
                        cb.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        try {
                            cb.launchUrl(getApplicationContext(), Uri.parse("http://380.game.qureka.com/"));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    AdCounter.count++;
                }
                // The native ad is loaded only on the ad path, into the container and view found
                // in this layout.
                NativeAdHelper.loadNativeAd(this,
                        (FrameLayout) findViewById(R.id.nativeAdContainer),
                        (NativeAdView) findViewById(R.id.provider_view));
            }
            activity = this;
            this.userPicLayout = findViewById(R.id.userPic);
            this.videoLayout = findViewById(R.id.videoImageView);
            this.backButton = findViewById(R.id.img_back);
            this.doneButton = findViewById(R.id.done);
            this.nameField = findViewById(R.id.nameEdit);
            this.phoneField = findViewById(R.id.phoneEdit);
            this.dbHelper = new ContactDbHelper(this);
            // Opening a writable database here makes the helper create its schema before the first
            // save.
            this.dbHelper.getWritableDatabase();
            this.videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request code 7 routes the result to the video copy branch of
                    // onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("video/*");
                    ActivityAdd_Person.this.startActivityForResult(intent, 7);
                }
            });
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityAdd_Person.this.onBackPressed();
                }
            });
            this.doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = ActivityAdd_Person.this.nameField.getText().toString();
                    String number = ActivityAdd_Person.this.phoneField.getText().toString();
                    // Checks run in the order name, number, video, image, and only the first
                    // missing item is reported. Empty text counts as missing.
                    if (name.equalsIgnoreCase("")) {
                        Toast.makeText(ActivityAdd_Person.this, "Please Add Name!", Toast.LENGTH_SHORT).show();
                    } else if (number.equalsIgnoreCase("")) {
                        Toast.makeText(ActivityAdd_Person.this, "Please Add Number!", Toast.LENGTH_SHORT).show();
                    } else if (ActivityAdd_Person.this.videoFile == null) {
                        Toast.makeText(ActivityAdd_Person.this, "Please Add Video!", Toast.LENGTH_SHORT).show();
                    } else if (ActivityAdd_Person.this.imagePath == null) {
                        Toast.makeText(ActivityAdd_Person.this, "Please Add Image!", Toast.LENGTH_SHORT).show();
                    } else {
                        SQLiteOpenHelper helper = ActivityAdd_Person.this.dbHelper;
                        String imagepath = ActivityAdd_Person.this.imagePath;
                        String videopath = ActivityAdd_Person.this.videoFile.toString();
                        // The database is fetched from the helper on each save and closed after
                        // the insert, so repeated saves each open a fresh handle.
                        SQLiteDatabase db = helper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("_name", name);
                        values.put("_number", number);
                        values.put("_image", imagepath);
                        values.put("_video", videopath);
                        // _name, _number, _image and _video form one row.
                        db.insert("dbtable", null, values);
                        db.close();
                        Toast.makeText(ActivityAdd_Person.this.activity, "Saved", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            this.userPicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request code 77 routes the chosen image to the first branch of
                    // onActivityResult.
                    ActivityAdd_Person.this.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 77);
                }
            });
            return;
        }
        // Reached only without a network connection, after which the screen has no working
        // buttons.
        DialogUtils.alertDialogShow(this, new StringBuilder("").append(getString(R.string.babe_network_error)).toString());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
