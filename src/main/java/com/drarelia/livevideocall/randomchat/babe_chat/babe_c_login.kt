/*
 * Runs a profile sign-up screen. On open it shows ads or a promo tab based on stored ad settings,
 * asks for storage permissions, and moves on to babe_Apptype when a USERID is already stored. The
 * image button opens a picker whose answer reaches onActivityResult, which turns the returned Uri
 * into a file path, rewrites that picture as a heavily compressed JPEG in the cache and keeps the
 * decoded result in bitmap. btn_live then needs both bitmap and a name, runs face detection on
 * bitmap and uploads the cached JPEG with the encoded name only when at least one face is found.
 * imagePath, file and bitmap carry state between these steps, so a picture must be picked before
 * btn_live can upload.
 */
package com.drarelia.livevideocall.randomchat.babe_chat

import chat.ui.InitCallback
import callbacks.LoginCallback
import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.loader.content.CursorLoader
import ads.NativeAdHelper
import helpers.ImagePathResolver
import helpers.SharedPrefs
import common.Globals
import chat.api.ChatApi
import chat.api.ChatServiceFactory
import com.appodeal.ads.NativeAdView
import com.drarelia.livevideocall.randomchat.R
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.face.Face
import com.google.android.gms.vision.face.FaceDetector
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.FileOutputStream
import app.ads.AdsPrefs
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ads.AdCounter
import androidx.core.app.BundleCompat
import utils.DialogUtils
import utils.NetworkUtil
import androidx.browser.customtabs.CustomTabsIntent
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import chat.ui.TextCodec

class babe_c_login : AppCompatActivity() {

    lateinit var selectImage: CircleImageView
    lateinit var chatApi: ChatApi
    lateinit var profileImage: ImageView
    lateinit var txtName: EditText
    lateinit var adsPrefs: AdsPrefs

    /**
     * Cache copy of the picked picture; this file, not the one the user picked, is what the upload
     * sends.
     */
    var file: File? = null
    /**
     * Decoded back from file after each pick and stays null until a decode succeeds; btn_live runs
     * face detection on it.
     */
    var bitmap: Bitmap? = null
     /**
      * Path resolved from the picked Uri; starts empty and becomes null when no path can be found.
      */
     var imagePath:String?= ""
    /**
     * llFull holds the form and rrProgressbar the spinner; btn_live swaps their visibility around
     * face detection.
     */
    lateinit var llFull: LinearLayout
    lateinit var rrProgressbar: RelativeLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Emoji support starts before the layout is set, and replaces every emoji it knows.
        val initBuilder: EmojiCompat.Config = BundledEmojiCompatConfig(applicationContext)
        initBuilder.setReplaceAll(true)
        initBuilder.registerInitCallback(InitCallback(this))
        EmojiCompat.init(initBuilder)

        setContentView(R.layout.babe_activity_chat_login)
        llFull = findViewById(R.id.ll_full)
        rrProgressbar = findViewById(R.id.rr_progressbar)
        chatApi = ChatServiceFactory.getAPIService()
        selectImage = findViewById(R.id.select_image)
        profileImage= findViewById(R.id.profile_image)
        txtName= findViewById(R.id.txt_name)
        // Ads, permissions, the saved-user check and the image button listener are all set up only
        // when a network is present; offline the screen shows an alert and the image button does
        // nothing.
        if (NetworkUtil.isNetworkConnected(this)) {
            adsPrefs = AdsPrefs(this)

            // Ads run only when the stored ad status is exactly "1".
            if (adsPrefs.getAdd_Status().equals("1")) {

                // Example: with an extra id of "3", visits that find count at 0, 1 and 2 take the
                // else branch and raise it by one. The visit that finds 3 resets it to 0 and shows
                // the interstitial. A non-numeric extra id makes toInt throw.
                if (AdCounter.count == adsPrefs.getExtra_Id().toInt()) {

                    AdCounter.count = 0
                    AdCounter.showInterstitial(this)
                    AdCounter.loadInterstitial(this)

                } else {

                    // When the stored Qstatus is "1", every visit that skips the interstitial also
                    // opens the promo page.
                    if (adsPrefs.getQstatus().equals("1")){
                        // Opens the promo page in a Chrome custom tab
                        val intent = Intent(Intent.ACTION_VIEW)
                        val extras = Bundle()
                        // Having the session key present, even with a null binder, is what marks
                        // the intent as a custom-tab request.
                        BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null)
                        intent.putExtras(extras)
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(
                            applicationContext,
                            R.color.babe_colorPrimary
                        ))
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                        val customBuilder = CustomTabsIntent(intent, null)
                        // The tab is tied to one browser package. If that package is missing,
                        // launchUrl throws ActivityNotFoundException, and because the exception is
                        // caught, the count below still goes up.
                        customBuilder.intent.setPackage("com.android.chrome")
                        // NEW_TASK is needed because launchUrl starts the activity from the
                        // application context, not from an activity.
                        customBuilder.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        try {
                            customBuilder.launchUrl(applicationContext, Uri.parse("http://play.example/"))
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }

                    AdCounter.count++

                }
                // The native ad loads on every ad-enabled visit, after either branch above.
                val nativeAdView = findViewById<NativeAdView>(R.id.provider_view)
                val nativeAdContainer = findViewById<FrameLayout>(R.id.nativeAdContainer)
                NativeAdHelper.loadNativeAd(this, nativeAdContainer, nativeAdView)
            }
            // The listener's callbacks are empty, so the code below runs whether or not the
            // permissions are granted.
            Dexter.withContext(this)
                    .withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.INTERNET)
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        }

                        override fun onPermissionRationaleShouldBeShown(
                                list: List<PermissionRequest>,
                                token: PermissionToken
                        ) {
                        }
                    }).check()
            // This activity is not finished here, so it stays in the back stack under
            // babe_Apptype.
            if (!SharedPrefs.getString(applicationContext, "USERID").equals("", ignoreCase = true)){
                startActivity(Intent(this, babe_Apptype::class.java))
            }



            selectImage.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val intent = Intent()
                    intent.setType("image/*")
                    intent.setAction(Intent.ACTION_GET_CONTENT)
                    // onActivityResult checks for request code 1. Other codes and cancelled picks
                    // are ignored there.
                    startActivityForResult(
                        Intent.createChooser(intent, "Select Picture"),
                        1
                    )
                }
            })

        }else {
            DialogUtils.alertDialogShow(this, "" + getString(R.string.babe_network_error))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            var uri: Uri = data!!.data!!
            val intent = Intent(Intent.ACTION_VIEW)

            if (uri.toString().contains(".jpg") || uri.toString().contains(".jpeg") || uri.toString().contains(".png")) {
                intent.setDataAndType(uri, "image/jpeg")
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val path = uri.path
            val index = path!!.lastIndexOf('/')
            val name = if (index == -1) path else path.substring(index + 1)

            var selectedPath: String? = null
            // Before API 19 the picked Uri is queried directly for its MediaStore DATA column.
            // loadInBackground runs that query on the calling thread.
            if (Build.VERSION.SDK_INT < 19) {
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                val cursorLoader = CursorLoader(this, uri, proj, null, null, null)
                val cursor: Cursor? = cursorLoader.loadInBackground()

                if (cursor != null) {
                    val column_index: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    cursor.moveToFirst()
                    selectedPath = cursor.getString(column_index)
                    cursor.close()
                } else {
                    selectedPath =null
                }
            } else {
                // From API 19 on, document Uris are resolved by provider authority, other content
                // Uris through their DATA column and file Uris by their path. Any other Uri, or a
                // document from an unlisted authority, leaves selectedPath null.
                if (DocumentsContract.isDocumentUri(this, uri)) {
                    if ("com.android.externalstorage.documents" == uri.authority) {
                        // Example: a document id of "primary:DCIM/a.jpg" splits into "primary" and
                        // "DCIM/a.jpg", which gives the external storage root followed by
                        // "/DCIM/a.jpg".
                        val docId: String = DocumentsContract.getDocumentId(uri)
                        val split = docId.split(":").toTypedArray()
                        if ("primary".equals(split[0], ignoreCase = true)) {
                            selectedPath = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                        } else {// non-primary volumes e.g sd card
                            selectedPath = null
                        }
                    } else if ("com.android.providers.downloads.documents" == uri.authority) {
                        var id = DocumentsContract.getDocumentId(uri)
                        // The download id is parsed as a long; a non-numeric id finds no row, and
                        // so no path.
                        val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: -1)
                        selectedPath = ImagePathResolver.getDataColumn(this, contentUri, null, null)
                    } else if ("com.android.providers.media.documents" == uri.authority) {
                        // Example: "image:42" picks the Images table and looks up the row whose
                        // _id is "42". A type other than image, video or audio leaves contentUri
                        // null, and that null is still passed to getDataColumn.
                        val docId: String = DocumentsContract.getDocumentId(uri)
                        val split = docId.split(":").toTypedArray()
                        val type: String? = split.get(0)
                        var contentUri: Uri? = null
                        if ("image" == type) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        } else if ("video" == type) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        } else if ("audio" == type) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        }
                        val selection = "_id=?"
                        val selectionArgs = arrayOf<String?>(split.get(1))
                        selectedPath = ImagePathResolver.getDataColumn(this, contentUri, selection, selectionArgs)
                    }
                } else if (uri.scheme.equals("content", ignoreCase = true)) {
                    // Return the remote address
                    selectedPath = if ("com.google.android.apps.photos.content" == uri.authority) uri.lastPathSegment else ImagePathResolver.getDataColumn(this, uri, null, null)
                } else if (uri.scheme.equals("file", ignoreCase = true)) {
                    // A file Uri already carries the file system path.
                    selectedPath = uri.path
                } else {
                    selectedPath = null
                }
            }
            // imagePath is overwritten even when no path was found. The return below then leaves
            // file, bitmap and the preview from any earlier pick as they were.
            imagePath = selectedPath
            // A picture with no file path is not taken.
            val sourceUri: String = imagePath ?: return
            val imgFile = File(sourceUri)
            // The cache file always has the same name, so each pick replaces the previous one.
            file=File(cacheDir, "profile.jpg")
            try {

                // The picked file is decoded and written to the app's cache as JPEG at quality 4
                // of 100; the picked file stays as it was. A failed decode lands in the catch.
                var myBitmap: Bitmap = BitmapFactory.decodeFile(imgFile.path)
                var out: FileOutputStream = FileOutputStream(file)
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 4, out)

            } catch (e: Throwable) {
                Log.e("ERROR", "Error compressing file." + e.toString())
                e.printStackTrace()
            }
            // The preview and bitmap come from reading the compressed cache file back, so both
            // detection and display use the low-quality copy. If the decode above failed, the
            // stream was never opened and an older profile.jpg, if any, is read instead. With no
            // file at all, decodeFile gives null, and btn_live then asks for a picture again.
            val options = BitmapFactory.Options()
            val bm = BitmapFactory.decodeFile(file!!.path, options)
            bitmap=bm
            profileImage.setImageBitmap(bm)

        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Checks the picture first and then the name, runs face detection on bitmap, and starts the
     * upload only when a face is found. Faces are outlined on a copy that replaces the preview.
     */
    fun btn_live(view: View) {

        if ( imagePath.equals("") || bitmap == null){

            Snackbar.make(findViewById(android.R.id.content), "please Select Profile Image", Snackbar.LENGTH_SHORT).show()






        }else if (txtName.text.toString().equals("")){

            // Only an exactly empty name is refused; a name made of spaces passes.
            Snackbar.make(findViewById(android.R.id.content), "please Enter Username", Snackbar.LENGTH_SHORT).show()





        }else{

            // This encoded form, not the raw text, is what is sent with the upload.
            val name=TextCodec.encode(txtName.text.toString())
            Log.d("saasdasd","=====>"+name)
            // The form is hidden while detection runs, and both result branches below show it
            // again.
            rrProgressbar.visibility= View.VISIBLE
            llFull.visibility= View.GONE


            // Red 6-pixel outline stroke, with no fill, for the face boxes.
            var myRectPaint: Paint = Paint()
            var tempBitmap: Bitmap? = null

            myRectPaint.strokeWidth = 6F
            myRectPaint.color = Color.RED
            myRectPaint.style = Paint.Style.STROKE


            // RGB_565 copy of the same size; outlines go here so bitmap stays unmarked for
            // detection.
            tempBitmap  = Bitmap.createBitmap(bitmap!!.getWidth(), bitmap!!.getHeight(), Bitmap.Config.RGB_565);

            var tempCanvas =  Canvas(tempBitmap);
            // The original is drawn at the origin, so the face coordinates from bitmap line up on
            // the copy.
            tempCanvas.drawBitmap(bitmap!!, 0F, 0F, null);

            // Tracking is turned off because only one still frame is examined.
            var  faceDetector =  FaceDetector.Builder(this)
                .setTrackingEnabled(false)
                .build();




            val frame =  Frame.Builder().setBitmap(bitmap!!).build();
            var faces: SparseArray<Face>
            faces = faceDetector.detect(frame);





            // Outline every detected face on the preview copy
            for (i in 0 until faces.size()) {
                val thisFace = faces.valueAt(i);
                // Face.position is the top-left corner of the box. Example: a position of (40, 60)
                // with width 100 and height 120 gives RectF(40, 60, 140, 180).
                val left = thisFace.position.x;
                val top = thisFace.position.y;
                val right = left + thisFace.width;
                val bottom = top + thisFace.height;


                tempCanvas.drawRoundRect(RectF(left, top, right, bottom), 2F,2F,myRectPaint);
            }

            // With no face, nothing is uploaded, and the user can pick another picture or press
            // again.
            if (faces!!.size() == 0) {


                rrProgressbar.visibility= View.GONE
                llFull.visibility= View.VISIBLE


                Toast.makeText(applicationContext,"FACE NOT FOUND,PlEASE TRY AGAIN..",Toast.LENGTH_SHORT).show()

            }else{
                rrProgressbar.visibility= View.GONE
                llFull.visibility= View.VISIBLE

                File(imagePath!!)

                // The dialog cannot be cancelled, so only a dismiss call closes it. It is stored
                // in Globals.progressDialog, outside this method.
                val progressDialog = ProgressDialog(this)
                progressDialog.setMessage("please Wait")
                progressDialog.setCancelable(false) // disable dismiss by tapping outside of the dialog
                Globals.progressDialog = progressDialog
                progressDialog.show()
                val requestFile: MediaType? = MediaType.parse("*/*")
                // The body is the cached profile.jpg sent with a wildcard media type.
                val fileBody = RequestBody.create(requestFile, file!!)
                // The picture goes as the form part "user_profile" with its file name.
                val file_body:MultipartBody.Part = MultipartBody.Part.createFormData("user_profile", file!!.name, fileBody)
                val txt:RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), name)

                // enqueue returns at once, and the server's reply goes to LoginCallback. The toast
                // below therefore appears before any answer arrives.
                chatApi.LOGIN_RES_CALL(txt,file_body)
                        .enqueue(LoginCallback(this))
                Log.d("sdfsfsdfsdfdsf",
                    "===================>" + "111111111111111111"
                )
                Toast.makeText(applicationContext, "FACE  FOUND", Toast.LENGTH_SHORT).show()
            }


            // The preview is replaced in both branches, while bitmap itself stays unmarked, so
            // pressing again runs detection on the clean picture.
            profileImage.setImageDrawable( BitmapDrawable(resources, tempBitmap))

        }
    }
}
