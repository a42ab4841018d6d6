/*
 * Collects a profile image and a user name, uploads both as one multipart request, and on success
 * stores the returned id and name in SharedPrefs before opening SelectType. onCreate wires the
 * views, gets the API service, loads ads when the stored ad status is "1", asks for permissions,
 * and skips straight to SelectType if a USERID is already stored. The image comes back from the
 * system picker through onActivityResult, which sets imagePath and shows a preview. btn_live
 * checks imagePath and the name field and only then calls uploadProfile, so apiService and
 * imagePath must be set first.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

import okhttp3.MultipartBody;

import okhttp3.MediaType;

import okhttp3.RequestBody;

import helpers.ImagePathResolver;

import common.Globals;

import chat.ui.TextCodec;

import helpers.SharedPrefs;

import chat.api.ChatApi;

import chat.api.ChatServiceFactory;

import ads.NativeAdHelper;

import ads.AdCounter;

import ads.AdManager;

import app.ads.AdsPrefs;

import androidx.appcompat.app.AppCompatActivity;

import chat.api.LoginResponse;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

import com.drarelia.livevideocall.randomchat.R;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class Chatlogin extends AppCompatActivity {
    public EditText nameEditText;
    public ChatApi apiService;
    /**
     * An empty string means no image has been picked yet; btn_live checks for it, and
     * onActivityResult replaces it with a file-system path.
     */
    public String imagePath = "";
    public CircleImageView selectImage, profileImage;
    public AdsPrefs adConfig;

    /**
     * Sends the image file under the form field "user_profile" and the given name as a second
     * part, using LOGIN_RES_CALL asynchronously; the result arrives on the callbacks below.
     */
    public final void uploadProfile(String username) {

        // Each path through the callbacks reaches Globals.dismiss, including a null body, which
        // goes through onFailure.
        Globals.show(Chatlogin.this);


        File file = new File(imagePath);
        // The file is sent as it is, with a wildcard media type, and file.getName() supplies the
        // file name the server receives.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("*/*"), file);


        MultipartBody.Part body =
                MultipartBody.Part.createFormData("user_profile", file.getName(), requestFile);

        RequestBody userid =
                RequestBody.create(MediaType.parse("multipart/form-data"), username);

        Call<LoginResponse> call = apiService.LOGIN_RES_CALL(userid, body);


        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Retrofit leaves body() null for non-2xx codes or an unparsable body, so that
                // case is handed to onFailure and shows the same network message.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                Globals.dismiss();

                // A success value of 1 stores the id and name under USERID and USERNAME, which
                // onCreate and OnetoOnechat read later; the "" prefix turns a null value into the
                // text "null".
                if (response.body().getSuccess() == 1) {

                    SharedPrefs.putString(getApplicationContext(), "USERID", "" + response.body().getResponse().getUserId());
                    SharedPrefs.putString(getApplicationContext(), "USERNAME", "" + response.body().getResponse().getUserName());
                    Intent intent = (new Intent(Chatlogin.this, SelectType.class));
                    startActivity(intent);
                } else {
                    // Any other success value shows the server's own message text.
                    Snackbar.make(findViewById(android.R.id.content), "" + response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {

                Globals.dismiss();
                Log.d("onFailure", t.toString());
                Snackbar.make(findViewById(android.R.id.content), "check network connection", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets up EmojiCompat with the fonts bundled in the app and setReplaceAll(true), so every
     * emoji it finds is replaced, not just ones the system cannot draw; init runs asynchronously
     * and the callbacks only log the result.
     */
    public final void initEmoji() {

        BundledEmojiCompatConfig config = new BundledEmojiCompatConfig(getApplicationContext());
        config.setReplaceAll(true);
        config.registerInitCallback(new EmojiCompat.InitCallback() {
            @Override
            public void onFailed(@Nullable Throwable throwable) {
                Log.d("Emojis", "EmojiCompat initialization failed", throwable);
            }

            @Override
            public void onInitialized() {
                Log.i("Emojis", "EmojiCompat initialized");
            }
        });

        EmojiCompat.init(config);

    }

    /**
     * The image is checked before the name, so if both are missing only the image message appears.
     */
    public void btn_live(View view) {
        if (imagePath.equalsIgnoreCase("")) {
            Snackbar.make(findViewById(android.R.id.content), "please Select Profile Image", Snackbar.LENGTH_SHORT).show();
        } else if (nameEditText.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(findViewById(android.R.id.content), "please Enter Username", Snackbar.LENGTH_SHORT).show();
        } else {
            // The name is encoded before it is sent
            String ss = TextCodec.encode(nameEditText.getText().toString());
            Log.d("saasdasd", "=====>" + ss);
            uploadProfile(ss);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the chooser started from selectImage in onCreate; other results
        // are ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Uri FileUri = data.getData();
                Intent i = new Intent(Intent.ACTION_VIEW);
                if (FileUri.toString().contains(".jpg") || FileUri.toString().contains(".jpeg") || FileUri.toString().contains(".png")) {
                    i.setDataAndType(FileUri, "image/jpeg");
                }
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // ImagePathResolver turns the content Uri into a file path, because both File in
                // uploadProfile and BitmapFactory below need a path.
                ImagePathResolver.checkUri(FileUri);
                imagePath = ImagePathResolver.getPath(this, FileUri);

                Bitmap bitmap = null;

                BitmapFactory.Options options = new BitmapFactory.Options();


                // Decodes the image at full size with default options; if decoding fails, bitmap
                // is null and setImageBitmap clears the preview.
                bitmap = BitmapFactory.decodeFile(imagePath, options);


                profileImage.setImageBitmap(bitmap);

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

        initEmoji();

        setContentView(R.layout.activity_chat_login);

        // ✅ AdConfig
        adConfig = new AdsPrefs(this);

        // Ads load only when the stored status is exactly "1"; the interstitial and the native
        // banner both depend on AdManager.initialize being called first.
        if (adConfig.getAdd_Status().equals("1")) {

            AdManager.initialize(this, "false");

            AdCounter.loadInterstitialAd(this);

            FrameLayout nativeAdLayout = findViewById(R.id.nativeAdContainer);
            NativeAdHelper.loadNativeBannerAd(this, nativeAdLayout);
        }

        // The listener does nothing with the report, so picking and uploading go ahead whatever
        // the user answers.
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(java.util.List<PermissionRequest> permissions, PermissionToken token) {
                    }

                })
                .check();

        // apiService must be set here before btn_live can reach uploadProfile.
        apiService = ChatServiceFactory.getAPIService();
        selectImage = findViewById(R.id.select_image);
        profileImage = findViewById(R.id.profile_image);

        nameEditText = findViewById(R.id.txt_name);

        // A non-empty stored USERID means an earlier login succeeded, so SelectType opens at once;
        // this activity is not finished and stays underneath it.
        if (!SharedPrefs.getString(getApplicationContext(), "USERID").equalsIgnoreCase("")) {
            startActivity(new Intent(this, SelectType.class));
        }


        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
            }
        });


    }
}
