/*
 * Runs a one-to-one text chat with a user picked elsewhere. When the device is online, onCreate
 * shows a notice dialog and a blocking progress dialog, runs an ad gate shared with other screens,
 * and reads the partner's id, name and image from intent extras. It then loads the existing
 * conversation once and polls for newer messages every second, sending the last known message id.
 * Responses go to callback objects that receive this activity. The messages list feeds
 * ChatAdapter, which splits rows into the user's own and the partner's by sender id; the partner's
 * rows can be reported and hidden.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import androidx.emoji.bundled.BundledEmojiCompatConfig;

import androidx.emoji.text.EmojiCompat;

import androidx.core.app.BundleCompat;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.NativeAdHelper;

import chat.api.ChatApi;
import chat.api.ChatItem;
import chat.api.ChatServiceFactory;

import chat.ui.TextCodec;

import com.balysv.materialripple.MaterialRippleLayout;
import com.drarelia.livevideocall.randomchat.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import common.Globals;

import de.hdodenhof.circleimageview.CircleImageView;

import debug.DebugLog;

import chat.ui.InitCallback;

import ads.AdCounter;

import helpers.SharedPrefs;

import app.ads.AdsPrefs;

import utils.DialogUtils;
import utils.NetworkUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class babe_chatlive extends AppCompatActivity {
    public CircleImageView profileImage;
    public TextView usernameText, lastSeenText;

    public Handler handler;


    public ImageView sendButton;
    public EditText messageInput;

    /**
     * userId comes from shared preferences under USERID; the three randomUser fields come from
     * intent extras and stay null when an extra is missing.
     */
    public String userId, randomUserId, randomUserName, randomUserImage;
    /**
     * Read on each poll tick and passed to both the request and its callback; nothing in this
     * class assigns it, so it starts out null.
     */
    public String lastMessageId;
    /**
     * Backing list for ChatAdapter: the item count, view types and bound text all index into it,
     * so changes to it must come with an adapter notification on the main thread.
     */
    public ArrayList<ChatItem> messages = new ArrayList<>();
    public ArrayList<ChatItem> chatHistory = new ArrayList<>();
    public ChatAdapter messageAdapter;
    public ChatApi apiService;
    public RecyclerView messageList;
    public LinearLayoutManager layoutManager;
    public MaterialRippleLayout sendLayout;

    public ProgressBar progressBar;
    public AdsPrefs session;

    public Dialog noticeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialised before setContentView so emoji-aware views in the layout can use it;
        // setReplaceAll renders every emoji with the bundled glyphs, not only those the system
        // font lacks, and InitCallback gets this activity for the init result.
        EmojiCompat.Config emojiConfig = new BundledEmojiCompatConfig(getApplicationContext());
        emojiConfig.setReplaceAll(true);
        emojiConfig.registerInitCallback(new InitCallback(this));
        EmojiCompat.init(emojiConfig);
        setContentView(R.layout.babe_activity_random_chat);

        // Everything below, including the poll, is set up only if a connection exists at creation
        // time; nothing retries if the network returns later.
        if (NetworkUtil.isNetworkConnected(babe_chatlive.this)) {
            noticeDialog = new Dialog(babe_chatlive.this, R.style.Transparent);
            noticeDialog.setContentView(R.layout.babe_notice_lay);
            noticeDialog.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.dismiss();
                }
            });
            // Showing a dialog on an activity that is already finishing would throw a window-token
            // error, so the notice is skipped in that case.
            if (!isFinishing()) {
                noticeDialog.show();
            }
            // The user cannot cancel this dialog and nothing here dismisses it; it is published
            // through Globals.progressDialog so other code can close it.
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("please Wait");
            progressDialog.setCancelable(false);
            Globals.progressDialog = progressDialog;
            progressDialog.show();
            session = new AdsPrefs(this);
            // The gate uses the static AdCounter.count, which babe_group shares. With Add_Status
            // "1" and Extra_Id "3", visits that find count 0, 1 and 2 take the else branch and
            // increment it. The visit that finds 3 resets it to 0 and shows an interstitial, so
            // one ad appears per four screens. Extra_Id must parse as an int, or parseInt throws
            // NumberFormatException.
            if (session.getAdd_Status().equals("1")) {
                if (AdCounter.count == Integer.parseInt(session.getExtra_Id())) {
                    AdCounter.count = 0;
                    AdCounter.loadAd(this);
                    AdCounter.showAd(this);
                } else {
                    if (session.getQstatus().equals("1")) {
                        // Opens the promo page in a Chrome custom tab
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Bundle extras = new Bundle();
                        // The null SESSION binder marks the intent as a custom-tab launch without
                        // a bound session; the following extras set the toolbar colour and allow
                        // instant apps.
                        BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(extras);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                                ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // NEW_TASK is required because the launch uses the application context,
                        // not an activity. If the pinned browser package is absent,
                        // ActivityNotFoundException is caught and the chat screen carries on.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Context applicationContext = getApplicationContext();
                        intent.setData(Uri.parse("http://380.game.qureka.com/"));
                        try {
                            ContextCompat.startActivity(applicationContext, intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    AdCounter.count++;
                }
                // The native banner fills nativeAdContainer2 only when ads are enabled; otherwise
                // the container is left as laid out.
                NativeAdHelper.loadNativeBannerAd(this, (FrameLayout) findViewById(R.id.nativeAdContainer2));
            }
            userId = SharedPrefs.getString(getApplicationContext(), "USERID");
            ImageView back = findViewById(R.id.back_btn);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            apiService = ChatServiceFactory.getAPIService();

            sendLayout = findViewById(R.id.metr_btn);
            profileImage = findViewById(R.id.profile);
            usernameText = findViewById(R.id.username);
            lastSeenText = findViewById(R.id.lastseen);
            progressBar = findViewById(R.id.progress);
            messageInput = findViewById(R.id.txtInput);
            sendButton = findViewById(R.id.send_btn);
            Intent intent = getIntent();
            // The guard only skips the header setup; the partner fields then stay null for the
            // requests below.
            if (intent != null) {
                randomUserId = intent.getStringExtra("RANDOMEUSERID");
                randomUserName = intent.getStringExtra("RANDOMEUSERname");
                randomUserImage = intent.getStringExtra("RANDOMEUSERimage");
                // Uses the application context, so the load is not tied to this activity's
                // lifecycle; the placeholder shows until the image arrives.
                Glide.with(getApplicationContext())
                        .load(randomUserImage)
                        .centerCrop()
                        .placeholder(R.drawable.babe_place_holder).into(profileImage);
                // The name extra arrives encoded and is decoded with TextCodec, the same codec
                // that encodes outgoing messages.
                usernameText.setText(TextCodec.decode(randomUserName));
            }

            // All three callbacks read the field's current text rather than their arguments and
            // hide the send layout when the field is empty. afterTextChanged runs last, so its
            // result sticks; for example, clearing the field after a send hides the button.
            messageInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    if (messageInput.getText().toString().equalsIgnoreCase("")) {
                        sendLayout.setVisibility(View.GONE);
                    } else {
                        sendLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (messageInput.getText().toString().equalsIgnoreCase("")) {
                        sendLayout.setVisibility(View.GONE);
                    } else {
                        sendLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (messageInput.getText().toString().equalsIgnoreCase("")) {
                        sendLayout.setVisibility(View.GONE);
                    } else {
                        sendLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            messageAdapter = new ChatAdapter();

            layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // stackFromEnd fills the list from the bottom, so a short conversation sits next to
            // the input field and new rows appear at the end.
            layoutManager.setStackFromEnd(true);
            layoutManager.setSmoothScrollbarEnabled(true);

            messageList = findViewById(R.id.list_msg);
            messageList.setLayoutManager(layoutManager);
            messageList.setItemAnimator(new DefaultItemAnimator());
            messageList.setAdapter(messageAdapter);
            messageList.setHasFixedSize(true);
            // This animator replaces the default one set just above; its 1000 ms add and remove
            // durations slow insert and delete animations.
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            itemAnimator.setAddDuration(1000);
            itemAnimator.setRemoveDuration(1000);
            messageList.setItemAnimator(itemAnimator);
            // The spinner is shown before the one-off history request, and ChatListCallback, which
            // gets this activity, handles the response.
            progressBar.setVisibility(View.VISIBLE);
            apiService.RANDOME_CHATLIST_RES_CALL(userId, randomUserId).enqueue(new ChatListCallback(this));

            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The raw text is encoded with TextCodec before sending. The field is cleared
                    // at once, without waiting for the reply, so a failed send leaves no copy of
                    // the text on screen.
                    String mgs = TextCodec.encode(messageInput.getText().toString());
                    apiService.CHATADD_RES_CALL(userId, randomUserId,
                            mgs).enqueue(new ChatLiveSendCallback(babe_chatlive.this));
                    messageInput.setText("");
                }
            });

            // Poll for new messages every second
            handler = new Handler();
            // The first tick runs one second after setup.
            handler.postDelayed(new Runnable() {
                public void run() {

                    // Re-posting before the request keeps a one-second cadence whether or not
                    // earlier requests have returned, so slow replies can overlap; only onDestroy
                    // removes the loop.
                    handler.postDelayed(this, 1000);
                    // A snapshot of lastMessageId goes to both the request and ChatLoadCallback,
                    // so the callback sees the id this request used even if the field changes
                    // before the reply.
                    String d = lastMessageId;
                    apiService.CHATADisplayResCall(userId, randomUserId, d).enqueue(new ChatLoadCallback(babe_chatlive.this, d));

                    // Logs the current id under the MSGID tag on every tick.
                    DebugLog.appendAndLog(new StringBuilder().append(""), lastMessageId, "MSGID");
                }
            }, 1000);
        } else {
            // Offline path: no views are wired, no requests are sent and no handler is created, so
            // onDestroy finds handler null.
            DialogUtils.alertDialogShow(babe_chatlive.this, "" + getString(R.string.babe_network_error));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The poll ends with the screen; offline it never started.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds no list of its own and reads the activity's messages list directly, so it shows
     * whatever that list contains when RecyclerView asks.
     */
    public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /** The messages reported here; their rows stay hidden. */
        public final Set<ChatItem> reported = new HashSet<>();

        public ChatAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // View type 0 is the local user's message and 1 is anyone else's, as decided by
            // getItemViewType.
            switch (holder.getItemViewType()) {
                case 0:
                    // The user's own messages are always shown and get no report action.
                    RightViewHolder rightHolder = (RightViewHolder) holder;

                    String talk = TextCodec.decode(messages.get(position).getChatName());
                    String name = TextCodec.decode(messages.get(position).getUserName());
                    rightHolder.usernameText.setText(name);
                    rightHolder.messageText.setText(talk);
                    RequestBuilder<Bitmap> rightImageRequest = Glide.with(babe_chatlive.this)
                            .asBitmap();
                    rightImageRequest.load(messages.get(position).getUserProfile());
                    rightImageRequest.into(rightHolder.profileImage);

                    break;
                case 1:

                    LeftViewHolder leftHolder = (ChatAdapter.LeftViewHolder) holder;
                    String leftTalk = TextCodec.decode(messages.get(position).getChatName());
                    String leftName = TextCodec.decode(messages.get(position).getUserName());
                    leftHolder.messageText.setText(leftTalk);
                    leftHolder.usernameText.setText(leftName);
                    // Visibility is set on every bind because holders are recycled; without the
                    // reset to VISIBLE, a row hidden for one reported message would stay hidden
                    // when reused for another.
                    leftHolder.messageLayout.setVisibility(reported.contains(messages.get(position)) ? View.GONE : View.VISIBLE);
                    RequestBuilder<Bitmap> leftImageRequest = Glide.with(babe_chatlive.this)
                            .asBitmap();
                    leftImageRequest.load(messages.get(position).getUserProfile());
                    leftImageRequest.into(leftHolder.profileImage);
                    // The listener captures position as it was at bind time, and reporting acts on
                    // the item at that index when a dialog option is clicked.
                    leftHolder.messageLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // All five report options do the same three steps: dismiss the
                            // dialog, hide this row's message layout, and show the same toast. Any
                            // other view id does nothing.
                            DialogPlus.DialogPlusBuilder alertDialogBuilder = DialogPlus.newDialog(babe_chatlive.this);
                            alertDialogBuilder.setContentHolder(new ViewHolder(R.layout.babe_alert_dialog_report));
                            alertDialogBuilder.setGravity(Gravity.CENTER);
                            alertDialogBuilder.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(DialogPlus alertDialog, View view) {
                                    int id = view.getId();
                                    if (id == R.id.tvBehaviour) {
                                        alertDialog.dismiss();
                                        leftHolder.messageLayout.setVisibility(View.GONE);
                                        // Recording the item keeps the row hidden on later
                                        // rebinds; hiding the layout alone would be undone by the
                                        // next bind.
                                        reported.add(messages.get(position));
                                        Toast.makeText(babe_chatlive.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                    } else if (id == R.id.tvIncorrectGender) {
                                        alertDialog.dismiss();
                                        leftHolder.messageLayout.setVisibility(View.GONE);
                                        reported.add(messages.get(position));
                                        Toast.makeText(babe_chatlive.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                    } else if (id == R.id.tvblock) {
                                        alertDialog.dismiss();
                                        leftHolder.messageLayout.setVisibility(View.GONE);
                                        reported.add(messages.get(position));
                                        Toast.makeText(babe_chatlive.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                    } else if (id == R.id.tvharassment) {
                                        alertDialog.dismiss();
                                        leftHolder.messageLayout.setVisibility(View.GONE);
                                        reported.add(messages.get(position));
                                        Toast.makeText(babe_chatlive.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                    } else if (id == R.id.tvUnreasonable) {
                                        alertDialog.dismiss();
                                        leftHolder.messageLayout.setVisibility(View.GONE);
                                        reported.add(messages.get(position));
                                        Toast.makeText(babe_chatlive.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            });

                            alertDialogBuilder.create().show();
                        }
                    });
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;

            // getItemViewType only produces 0 and 1, so both are handled and the null return below
            // is not reached for them.
            switch (viewType) {
                case 0:
                    v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.babe_item_chat_right, parent, false);
                    return new RightViewHolder(v);

                case 1:
                    v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.babe_item_chat_left, parent, false);
                    return new LeftViewHolder(v);

            }
            return null;
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Compares the sender id with the stored USERID, ignoring case; an item with a null
            // userid would throw NullPointerException here.
            if (messages.get(position).getUserid().equalsIgnoreCase(userId)) {
                return 0;
            } else {
                return 1;
            }
        }

        /**
         * Row for the local user's messages, inflated from babe_item_chat_right.
         */
        public class RightViewHolder extends RecyclerView.ViewHolder {

            public TextView messageText, usernameText;
            public CircleImageView profileImage;

            public RightViewHolder(View itemView) {
                super(itemView);
                messageText = itemView.findViewById(R.id.textView);
                usernameText = itemView.findViewById(R.id.username);
                profileImage = itemView.findViewById(R.id.profile_image);
            }
        }

        /**
         * Row for other users' messages; messageLayout is the tappable area that opens the report
         * dialog and is hidden once reported.
         */
        public class LeftViewHolder extends RecyclerView.ViewHolder {

            public TextView messageText, usernameText;
            public CircleImageView profileImage;
            public LinearLayout messageLayout;

            public LeftViewHolder(View itemView) {
                super(itemView);
                messageText = itemView.findViewById(R.id.textView);
                usernameText = itemView.findViewById(R.id.username);
                profileImage = itemView.findViewById(R.id.profile_image);
                messageLayout = itemView.findViewById(R.id.layout1);
            }
        }
    }
}
