/*
 * Runs a one-to-one chat screen with another user, whose id, name and picture arrive as intent
 * extras, while the signed-in user's id comes from SharedPrefs. onCreate loads the full history
 * once, then a Handler polls every second for messages after the cursor messageid. Each poll
 * answer appends rows to the shared mMessageList through the inner adapter and moves the cursor
 * forward. Sending encodes the typed text with TextCodec, posts it, and on success runs an extra
 * poll so the server's copy shows up in order. The adapter picks a right or left row by comparing
 * each sender id with the signed-in id, and lets the user hide received rows by reporting them.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

import com.orhanobut.dialogplus.OnClickListener;

import com.orhanobut.dialogplus.ViewHolder;

import com.orhanobut.dialogplus.DialogPlus;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bumptech.glide.Glide;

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

import chat.api.ChatItem;

import chat.api.RandomChatListResponse;

import chat.api.OneToOneChatResponse;

import chat.api.ChatDisplayResponse;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.drarelia.livevideocall.randomchat.R;
import com.google.android.material.snackbar.Snackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class Userchatlive extends AppCompatActivity {
    /**
     * Built in onCreate from ChatServiceFactory; every request in this screen goes through it, so
     * it must be set before the history call and the first poll.
     */
    public ChatApi mAPIService;
    // Views
    public RecyclerView mMessageRecycler;
    /**
     * Reads and writes the enclosing activity's mMessageList directly, so that list is the
     * adapter's only source of rows.
     */
    public chat_data_adpter mMessageAdapter;
    // Edittext
    public EditText textinput;
    // Progress Bar
    public ProgressBar progressBar;
    // Image view for Profile
    public CircleImageView profile;
    // String for UserID
    public String Useridstr;
    // user id
    public String Userid;
    // name and image of the other user
    public String name;
    public String image;
    // Textview for UserName
    public TextView userName;
    // LastSeen
    public TextView lastSeen;
    // linealayout
    public LinearLayout llprofile;
    // Send button container
    public MaterialRippleLayout sendbtn;
    // Session
    public AdsPrefs session;
    // Integers
    public Integer view;
    // array list
    public ArrayList<ChatItem> mMessageList = new ArrayList<>();
    /**
     * Holds the history as first loaded; only RANDOME_CHATLIST_RES_CALL fills it, and addAll
     * copies its contents into mMessageList.
     */
    public ArrayList<ChatItem> postInfos = new ArrayList<>();
    // ImageView
    public ImageView user_chat_image;
    // Handler
    public Handler handler;
    // message id
    public String messageid;
    // boolean
    public boolean isLoading = false;
    public LinearLayoutManager layoutManager;
    public Userchatlive() {
    }

    /**
     * Static hop to scrollMyListViewToBottom, called from inside the Retrofit callback in
     * Chatdatadisplay.
     */
    public static void scroll(Userchatlive latestFirstActivity) {
        latestFirstActivity.scrollMyListViewToBottom();
    }

    /**
     * Polls for messages after messageid. Each returned message is appended in order, and
     * messageid moves to the last one's onchatid, so the next poll starts after it. A scroll is
     * posted for every message appended. An answer to a poll whose id has moved on since is
     * dropped, as a newer poll brings its messages.
     */
    public void Chatdatadisplay(String messageid) {
        // Useridstr is the signed-in user and Userid the other one, the same pair sent by all
        // three requests. Until the history arrives, messageid is still null and is passed as it
        // stands.
        mAPIService.CHATADisplayResCall(Useridstr,Userid,messageid).enqueue(new Callback<ChatDisplayResponse>() {
            @Override
            public void onResponse(Call<ChatDisplayResponse> call, Response<ChatDisplayResponse> response) {
                // A response without a body, such as an error status, is routed to onFailure with
                // the HTTP code in the message, so both paths end in a log line.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Example: two polls sent with id 5 are in flight; the first returns 6 and 7 and
                // moves messageid to 7; the second still carries 5, no longer matches, and returns
                // here, so 6 and 7 are not added twice.
                if (!Objects.equals(messageid, Userchatlive.this.messageid)) return;

                if (response.body().getSuccess() == 1) {
                    if (response.body().getSuccess() != null) {

                        for (int i = 0; i < response.body().getChatResponce().size(); i++) {

                            mMessageAdapter.add(response.body().getChatResponce().get(i));
                            // The cursor advances per item, so after the loop it holds the last
                            // message's onchatid; an empty list leaves it as it was.
                            Userchatlive.this.messageid = response.body().getChatResponce().get(i).getOnchatid();

                            // Each appended message queues its own delayed scroll; all of them
                            // target the last row when they run.
                            scroll(Userchatlive.this);
                        }

                    }
                }
                //
                if (response.body().getSuccess() == 0) {
                    Log.i("Login_response", "" + response.body().toString());
                }
            }

            @Override
            public void onFailure(Call<ChatDisplayResponse> call, Throwable t) {
                Log.d("Login_response", "" + t);
            }
        });
    }

    /**
     * ChatAdd
     */
    public void ChatAdd(String message) {
        // The message text is expected to be MessageCodec-encoded already (see the send click
        // handler). The row shown comes from the server, not from the local input.
        mAPIService.CHATADD_RES_CALL(Useridstr, Userid, message).enqueue(new Callback<OneToOneChatResponse>() {
            @Override
            public void onResponse(Call<OneToOneChatResponse> call, Response<OneToOneChatResponse> response) {
                // Same handling as the poll: a bodiless answer becomes a failure carrying the HTTP
                // code.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                // Only success 1 triggers the follow-up poll, and it uses the cursor as it stands
                // when this answer arrives, not when the message was sent.
                if (response.body().getSuccess() == 1) {
                    // A poll brings the message just sent, after any that arrived before it.
                    Chatdatadisplay(messageid);
                }
                //
                if (response.body().getSuccess() == 0) {
                    Log.i("Login_response", "" + response.body().toString());
                    // The server's message is shown to the user; the typed text was already
                    // cleared on click, so a refused message is not kept in the field.
                    Toast.makeText(getApplicationContext(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OneToOneChatResponse> call, Throwable t) {
                // Transport failures and bodiless answers end here with only a log line; the user
                // sees nothing.
                Log.d("Login_response", "" + t);
            }
        });
    }

    /**
     * Loads the conversation history once, from onCreate. It pairs with Globals.show there,
     * and both callbacks call Globals.hide.
     */
    public void RANDOME_CHATLIST_RES_CALL() {
        // Hidden again by the success-1, success-0, exception and failure branches below.
        progressBar.setVisibility(View.VISIBLE);
        mAPIService.RANDOME_CHATLIST_RES_CALL(Useridstr, Userid).enqueue(new Callback<RandomChatListResponse>() {
            @Override
            public void onResponse(Call<RandomChatListResponse> call, Response<RandomChatListResponse> response) {
                // Called before the body is read, so the global loader closes even if parsing
                // below throws.
                Globals.hide();
                // A null body makes the first getSuccess call throw; that also ends in the catch,
                // which hides the progress bar.
                try {
                    if (response.body().getSuccess() == 1) {
                        Log.d("Post", "" + response.body().getMessage());

                        // Items are copied in server order, so the last one copied becomes the
                        // polling cursor below.
                        for (int i = 0; i < response.body().getChatResponce().size(); i++) {
                            postInfos.add(response.body().getChatResponce().get(i));
                        }
                        Log.d("postsize", "" + postInfos.size());
                        lastSeen.setText(TextCodec.decode(response.body().getLastseen()));
                        // addAll clears mMessageList first, so any rows a poll added before this
                        // point are replaced by the history.
                        mMessageAdapter.addAll(postInfos);
                        // An empty history makes this get(-1) and throw. The catch below absorbs
                        // it, leaving messageid unchanged, and hides the progress bar.
                        messageid = postInfos.get(postInfos.size() - 1).getOnchatid();

                        progressBar.setVisibility(View.GONE);
                    }
                    //
                    if (response.body().getSuccess() == 0) {
                        Log.i("Post", "" + response.body().getMessage());
                        // The server's message appears in a Snackbar on the content root, and the
                        // list stays empty.
                        Snackbar.make(findViewById(android.R.id.content), "" + response.body().getMessage(), Snackbar.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<RandomChatListResponse> call, Throwable t) {
                Globals.hide();
                isLoading = false;
                // Both the progress bar and the global loader close here, leaving an empty list
                // that polling can still fill.
                progressBar.setVisibility(View.GONE);
                Log.d("Post", "" + t);
            }
        });
    }

    /**
     * Initializing EmojiCompat
     */
    public final void initEmojiCompat() {
        // We warm up EmojiCompat early on
        EmojiCompat.Config config = new BundledEmojiCompatConfig(getApplicationContext());
        // setReplaceAll makes EmojiCompat render every emoji it knows with its bundled font, not
        // only those the system lacks.
        config.setReplaceAll(true);
        config.registerInitCallback(new EmojiCompat.InitCallback() {
            @Override
            public void onFailed(@Nullable Throwable throwable) {
                Log.d("Emojis", "EmojiCompat initialization failed", throwable); // Logging helps, when it doesnt work
            }

            @Override
            public void onInitialized() {
                Log.i("Emojis", "EmojiCompat initialized");
            }
        });
        // init loads the font in the background; the callback only logs, and nothing in this
        // screen waits for it.
        EmojiCompat.init(config);
    }

    public final void scrollMyListViewToBottom() {
        // Posted 200 ms later, and getItemCount is read when the runnable runs, so the target is
        // the last row at that moment, for example position 11 with 12 rows.
        mMessageRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMessageRecycler.scrollToPosition(mMessageRecycler.getAdapter().getItemCount() - 1);
            }
        }, 200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the emoji config is already registered when the layout's
        // views are inflated.
        initEmojiCompat();
        setContentView(R.layout.activity_random_chat);

        // Opens the global loader that RANDOME_CHATLIST_RES_CALL closes on success or failure.
        Globals.show(this);

        session = new AdsPrefs(this);
        // Ads load only when the stored status is exactly "1"; otherwise the native ad container
        // is left empty.
        if (session.getAdd_Status().equals("1")) {
            AdManager.initialize(this, "false");
            AdCounter.loadInterstitialAd(this);

            FrameLayout frameLayout = findViewById(R.id.nativeAdContainer2); // native ad
            NativeAdHelper.loadNativeAd(this, frameLayout, null);
        }

        // The signed-in user's id; getItemViewType compares each sender with it to choose the row
        // side.
        Useridstr = SharedPrefs.getString(getApplicationContext(), "USERID");

        // Back button
        ImageView backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Must be set before RANDOME_CHATLIST_RES_CALL and the first poll, which both use it.
        mAPIService = ChatServiceFactory.getAPIService();

        sendbtn = findViewById(R.id.metr_btn);
        profile = findViewById(R.id.profile);
        userName = findViewById(R.id.username);
        lastSeen = findViewById(R.id.lastseen);
        progressBar = findViewById(R.id.progress);
        textinput = findViewById(R.id.txtInput);
        user_chat_image = findViewById(R.id.send_btn);
        llprofile = findViewById(R.id.rr_profile);

        Intent intent = getIntent();

        // The other user's id, name and picture come from the launching intent; the name is
        // TextCodec-encoded like message text and decoded for the header.
        if (intent != null) {
            Userid = intent.getStringExtra("RANDOMEUSERID");
            name = intent.getStringExtra("RANDOMEUSERname");
            image = intent.getStringExtra("RANDOMEUSERimage");
            Glide.with(getApplicationContext()).load(image).centerCrop().placeholder(R.drawable.profiledemo).into(profile);
            userName.setText(TextCodec.decode(name));

        }
        // The toolbar report shows the same dialog as a row report, but here either choice closes
        // it, leaves the screen and shows a toast, with no request made.
        findViewById(R.id.reportbutoon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPlus.DialogPlusBuilder builder = DialogPlus.newDialog(Userchatlive.this);
                builder.setContentHolder(new ViewHolder(R.layout.alert_dialog_report));
                builder.setGravity(Gravity.CENTER);
                builder.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogPlus dialog, @NonNull View view) {
                        switch (view.getId()) {
                            case R.id.tvBehaviour:
                                dialog.dismiss();
                                onBackPressed();
                                Toast.makeText(Userchatlive.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                break;
                            case R.id.tvIncorrectGender:
                                dialog.dismiss();
                                onBackPressed();
                                Toast.makeText(Userchatlive.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
                builder.create().show();
            }
        });

        // All three callbacks run the same check on the field's current text, so the send
        // container is hidden whenever the input is empty, including after the send click clears
        // it.
        textinput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence ss, int start, int before, int count) {
                if (textinput.getText().toString().equalsIgnoreCase("")) {
                    sendbtn.setVisibility(View.GONE);
                } else {
                    sendbtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence ss, int start, int before, int count) {
                if (textinput.getText().toString().equalsIgnoreCase("")) {
                    sendbtn.setVisibility(View.GONE);
                } else {
                    sendbtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable ss) {
                if (textinput.getText().toString().equalsIgnoreCase("")) {
                    sendbtn.setVisibility(View.GONE);
                } else {
                    sendbtn.setVisibility(View.VISIBLE);
                }
            }
        });

        // All List Data
        mMessageAdapter = new chat_data_adpter();
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // stackFromEnd fills the list from the bottom, so a short conversation sits against the
        // input.
        layoutManager.setStackFromEnd(true);
        layoutManager.setSmoothScrollbarEnabled(true);
        mMessageRecycler = findViewById(R.id.list_msg);
        mMessageRecycler.setLayoutManager(layoutManager);
        mMessageRecycler.setItemAnimator(new DefaultItemAnimator());
        mMessageRecycler.setAdapter(mMessageAdapter);
        mMessageRecycler.setHasFixedSize(true);
        // This animator, with 1000 ms add and remove animations, replaces the default one set
        // above once it is applied further down.
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);


        mMessageRecycler.setItemAnimator(animator);
        // Requested after the adapter is attached, since its callback fills the adapter through
        // addAll.
        RANDOME_CHATLIST_RES_CALL();
        // Encodes the raw input with TextCodec before sending, and clears the field at once
        // without waiting for the answer.
        user_chat_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String chatcount = textinput.getText().toString();
                String s = TextCodec.encode(chatcount);
                ChatAdd(s);
                textinput.setText("");
            }
        });

        /*Initialize the handler*/
        handler = new Handler();
        /*Post Handler*/
        handler.postDelayed(new Runnable() {

            // Re-posts itself before polling, so a poll starts every second until onDestroy
            // removes the callbacks; a new poll is sent even while an earlier one is in flight,
            // which the id check in Chatdatadisplay absorbs.
            @Override
            public void run() {
                // executes code every 1000 milliseconds / 1 sec
                handler.postDelayed(this, 1000);

                Chatdatadisplay(messageid);
                Log.d("MSGID", "" + messageid);
            }

        }, 1000);

    }

    /**
     * Passing null to removeCallbacksAndMessages drops every pending runnable on the handler,
     * including the self-reposting poll.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The poll ends with the screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Chat Message Adapter
     */
    public class chat_data_adpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Taken once when the adapter is built, while mMessageList is still empty; getItemCount
         * reads the list size directly instead.
         */
        public int total_types = mMessageList.size();
        /** The messages reported here; their rows stay hidden. */
        public final Set<ChatItem> reported = new HashSet<>();

        public chat_data_adpter() {
        }

        /**
         * Add Data
         */
        public void add(ChatItem mc) {
            // A null item is skipped but the full refresh still runs; each add redraws all rows,
            // not just the new one.
            if (mc != null) {
                mMessageList.add(mc);
            }
            notifyDataSetChanged();
        }

        /**
         * Add List Of Data
         */
        public void addAll(ArrayList<ChatItem> postItems) {
            // Replaces the list rather than extending it; a null argument leaves it empty.
            mMessageList.clear();
            if (postItems != null) {
                mMessageList.addAll(postItems);
            }
            notifyDataSetChanged();
        }

        /**
         * Append All Data
         */
        public void appendAll(ArrayList<ChatItem> postItems) {
            // Inserts at the front, keeping the given order: appending [A, B] to [C] gives [A, B,
            // C], with one insert notice per item.
            if (postItems != null) {
                for (int i = 0; i < postItems.size(); i++) {
                    mMessageList.add(i, postItems.get(i));
                    notifyItemInserted(i);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mMessageList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Rows whose sender id matches the signed-in id, ignoring case, get type 0 (right);
            // all others get 1 (left). The result is also stored in the field view.
            ChatItem chatInfo = mMessageList.get(position);
            if (chatInfo.getUserid().equalsIgnoreCase(Useridstr)) {
                // If the current user is the sender of the message
                return view = 0;
            } else {
                // If some other user sent the message
                return view = 1;
            }

        }


        /**
         * Recycle Holder Of the Items
         */
        public class LeftChatHolder extends RecyclerView.ViewHolder {
            public CircleImageView profileImage;
            public TextView userNameView;
            public TextView textView;
            /**
             * The row's outer container: onBindViewHolder hides it for reported messages and uses
             * it as the click target for reporting.
             */
            public LinearLayout llfull;

            public LeftChatHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.textView);
                userNameView = itemView.findViewById(R.id.username);
                profileImage = itemView.findViewById(R.id.profile_image);
                llfull = itemView.findViewById(R.id.ll_full);
            }
        }


        /**
         * Recycle Holder Of the Items
         */
        public class RightChatHolder extends RecyclerView.ViewHolder {
            public CircleImageView profileImage;
            public TextView userNameView;
            public TextView textView;

            /**
             * Own rows carry no container field, as only left rows get a report listener.
             */
            public RightChatHolder(View itemView) {
                super(itemView);

                textView = itemView.findViewById(R.id.textView);
                userNameView = itemView.findViewById(R.id.username);
                profileImage = itemView.findViewById(R.id.profile_image);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v;
            // The types match getItemViewType: 0 inflates the right-side layout for own messages,
            // 1 the left-side one for others.
            switch (viewType) {
                case 0: {
                    v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_chat_right, parent, false);

                    RightChatHolder vh = new RightChatHolder(v);
                    return vh;
                }
                case 1: {

                    v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_chat_left, parent, false);

                    LeftChatHolder vh = new LeftChatHolder(v);
                    return vh;
                }
                default:

            }
            // Reached only for a type other than 0 or 1, which getItemViewType never returns.
            return null;
        }


        /**
         * Feed the Items in the View
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // Switches on the holder's type, so the cast in each branch matches the holder built
            // in onCreateViewHolder.
            switch (holder.getItemViewType()) {
                case 0:
                    final RightChatHolder userHolder = (RightChatHolder) holder;

                    // Message text and sender name are stored TextCodec-encoded and decoded only
                    // for display.
                    String textmodel = TextCodec.decode(mMessageList.get(position).getChatName());
                    String nameview = TextCodec.decode(mMessageList.get(position).getUserName());
                    userHolder.userNameView.setText(nameview);
                    userHolder.textView.setText(textmodel);
                    Glide.with(Userchatlive.this).asBitmap().load(mMessageList.get(position).getUserProfile()).into(userHolder.profileImage);
                    break;
                case 1:
                    final LeftChatHolder leftChatHolder = (LeftChatHolder) holder;
                    String textviewleft = TextCodec.decode(mMessageList.get(position).getChatName());
                    String nameviewleft = TextCodec.decode(mMessageList.get(position).getUserName());
                    leftChatHolder.textView.setText(textviewleft);
                    leftChatHolder.userNameView.setText(nameviewleft);
                    // Set on every bind, both ways, because a recycled holder may come from a
                    // hidden row; without the VISIBLE branch a reused row would stay hidden.
                    leftChatHolder.llfull.setVisibility(reported.contains(mMessageList.get(position)) ? View.GONE : View.VISIBLE);
                    Glide.with(Userchatlive.this).asBitmap().load(mMessageList.get(position).getUserProfile()).into(leftChatHolder.profileImage);

                    //report implement
                    leftChatHolder.llfull.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogPlus.DialogPlusBuilder builder = DialogPlus.newDialog(Userchatlive.this);
                            builder.setContentHolder(new ViewHolder(R.layout.alert_dialog_report));
                            builder.setGravity(Gravity.CENTER);
                            builder.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(@NonNull DialogPlus dialog, @NonNull View view) {
                                    switch (view.getId()) {
                                        case R.id.tvBehaviour:
                                            dialog.dismiss();
                                            // Hiding the view gives the immediate effect, while
                                            // adding the item to reported keeps it hidden when the
                                            // row is bound again.
                                            leftChatHolder.llfull.setVisibility(View.GONE);
                                            reported.add(mMessageList.get(position));
                                            Toast.makeText(Userchatlive.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                            break;
                                        case R.id.tvIncorrectGender:
                                            dialog.dismiss();
                                            leftChatHolder.llfull.setVisibility(View.GONE);
                                            reported.add(mMessageList.get(position));
                                            Toast.makeText(Userchatlive.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                            break;
                                    }
                                }
                            });
                            builder.create().show();
                        }
                    });
                    break;

            }
        }
    }

}
