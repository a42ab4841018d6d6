/*
 * Shows one chat room: messages load once when the screen opens, then a one-second poll appends
 * messages newer than lastChatId, and sending posts the encoded text and then polls at once.
 * loadChats sets lastChatId from its final message, and fetchNewChats advances it per appended
 * message and ignores answers whose starting id is stale, so both server paths share that field as
 * their cursor. chat_data_adpter reads chatList directly and splits rows into the user's own
 * messages (right layout) and others' messages (left layout, reportable and then hidden). A header
 * counter animates an online-user figure and restarts on each resume.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

import com.orhanobut.dialogplus.OnClickListener;

import com.orhanobut.dialogplus.ViewHolder;

import com.orhanobut.dialogplus.DialogPlus;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bumptech.glide.Glide;

import chat.ui.TextCodec;

import helpers.SharedPrefs;

import chat.api.ChatApi;

import chat.api.ChatServiceFactory;

import ads.NativeAdHelper;

import ads.AdCounter;

import ads.AdManager;

import app.ads.AdsPrefs;

import androidx.appcompat.app.AppCompatActivity;

import chat.api.NewMessageResponse;

import chat.api.ChatInfo;

import chat.api.ChatRoomResponse;

import android.app.Dialog;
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

import androidx.annotation.Nullable;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_activity.babe_ActivityMain;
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


public class Chat_activity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * The adapter's data: loadChats replaces it through addAll, polls append to it through add,
     * and chat_data_adpter reads it by position.
     */
    public ArrayList<ChatInfo> chatList = new ArrayList<>();
    /**
     * Collects the first load's messages before they are copied into chatList; it is never
     * cleared, so a second loadChats would add to what it already holds.
     */
    public ArrayList<ChatInfo> newChatList = new ArrayList<>();
    public EditText messageInput;
    public ImageView sendButton;
    public chat_data_adpter chatAdapter;
    public Dialog noticeDialog;
    public LinearLayoutManager layoutManager;
    /**
     * The signed-in user's id from the SharedPrefs key USERID; rows whose sender id matches it,
     * ignoring case, use the right-hand layout.
     */
    public String userId;
    /**
     * Holds the view type last computed by getItemViewType (0 own, 1 other).
     */
    public Integer chatType;
    public boolean isLoading;
    public Handler handler = new Handler();
    public ProgressBar progressBar;
    public Handler refreshHandler;


    public TextView usernameView;
    public TextView lastSeenView;
    public CircleImageView profileImage;
    public ChatApi apiService;
    public String roomId;
    public String roomImage;
    public String roomOnline;
    public String roomName;
    /**
     * Polling cursor: null until loadChats succeeds with at least one message, then the id of the
     * newest message shown, moved on by fetchNewChats.
     */
    public String lastChatId;
    public MaterialRippleLayout ripple;
    public LinearLayout profileLayout;

    public AdsPrefs session;

    /**
     * onlineCount is the next figure shown and randomDelay the bound it stops below. Both start at
     * 0, so the run posted in onCreate shows 0 once and stops.
     */
    public int onlineCount = 0;
    public long randomDelay = 0;

    // Counts the shown number of online users up towards randomDelay
    public Runnable onlineCounterTask = new Runnable() {
        @Override
        public void run() {
            // Example after startOnlineCounter with randomDelay 8000: the text goes 5000, 5001 and
            // so on up to 7999, one step per handler pass. If randomDelay is 5000 or less, only
            // 5000 is shown.
            int count = onlineCount;
            lastSeenView.setText(String.format("" + count) + " Online Users");

            onlineCount++;
            if (onlineCount < randomDelay) {
                handler.postDelayed(this, 0);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEmojiCompat();

        setContentView(R.layout.activity_chat_activity);





        // A notice dialog with the Transparent style appears over the chat first; its accept
        // button only dismisses it, and isFinishing keeps it from showing on a closing activity.
        noticeDialog = new Dialog(Chat_activity.this,R.style.Transparent);
        noticeDialog.setContentView(R.layout.notice_lay);
        View yesBtn = noticeDialog.findViewById(R.id.accept);

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });

        if (!isFinishing()) {
            noticeDialog.show();
        }

session = new AdsPrefs(this);
// Ads run only when the stored ad status equals "1": AdManager is initialized first, then an
// interstitial is shown and a native banner is loaded into nativeAdContainer2.
if (session.getAdd_Status().equals("1")) {

    AdManager.initialize(this, "false");
    AdCounter.showInterstitialAd(this);

    NativeAdHelper.loadNativeBannerAd(this, (FrameLayout) findViewById(R.id.nativeAdContainer2));
}

        Intent intent = getIntent();
        // Room id, image, online figure and name arrive as intent extras. The id scopes every
        // server call below, and a missing extra leaves its field null.
        if (intent != null) {
            roomId = (String) intent.getStringExtra("RoomID");
            roomImage = (String) intent.getStringExtra("Roomimage");
            roomOnline = (String) intent.getStringExtra("Roomonlinenumber");
            roomName = (String) intent.getStringExtra("Roomname");

        }
        userId = SharedPrefs.getString(getApplicationContext(), "USERID");


        ImageView backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        apiService = ChatServiceFactory.getAPIService();
        ripple = findViewById(R.id.metr_btn);

        // Find views
        profileImage = findViewById(R.id.profile);
        usernameView = findViewById(R.id.username);
        lastSeenView = findViewById(R.id.lastseen);
        progressBar = findViewById(R.id.progress);
        messageInput = findViewById(R.id.txtInput);
        sendButton = findViewById(R.id.send_btn);
        profileLayout = findViewById(R.id.rr_profile);


        // Set user profile data
        Glide.with(getApplicationContext())
                .load(roomImage)
                .centerCrop()
                .placeholder(R.drawable.profiledemo)
                .into(profileImage);
        // Name and online figure are shown through TextCodec.decode; the online text is then
        // replaced by the counter task posted next.
        usernameView.setText(TextCodec.decode(roomName));
        lastSeenView.setText(TextCodec.decode(roomOnline + "  Online User "));

        handler.postDelayed(onlineCounterTask, 0);

        // The send ripple is visible only while the input holds text; checking in all three
        // callbacks keeps it in step whichever one fires for an edit.
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (messageInput.getText().toString().equalsIgnoreCase("")) {
                    ripple.setVisibility(View.GONE);
                } else {
                    ripple.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (messageInput.getText().toString().equalsIgnoreCase("")) {
                    ripple.setVisibility(View.GONE);
                } else {
                    ripple.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (messageInput.getText().toString().equalsIgnoreCase("")) {
                    ripple.setVisibility(View.GONE);
                } else {
                    ripple.setVisibility(View.VISIBLE);
                }


            }
        });

        // Initialize RecyclerView and Adapter
        chatAdapter = new chat_data_adpter();
        // stackFromEnd fills the list from the bottom, so a short conversation sits at the bottom
        // of the list area.
        layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setStackFromEnd(true);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView = findViewById(R.id.list_msg);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(chatAdapter);
        recyclerView.setHasFixedSize(true);
        // This animator replaces the one set just above, so row adds and removals animate over
        // 1000 ms.
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(animator);

        // The first load is requested before the poll starts, and the first poll comes one second
        // later. If the load has not answered by then, that poll sends a null lastChatId.
        loadChats();

        // Send button click event
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is encoded with TextCodec before sending, and the field is cleared at
                // once without waiting for the server.
                String message = TextCodec.encode(messageInput.getText().toString());
                sendMessage(message);
                messageInput.setText("");
            }
        });

        refreshHandler = new Handler();
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The next poll is scheduled before this fetch and never waits for its response. A
                // response slower than a second means the next poll goes out with the same
                // lastChatId; fetchNewChats drops the later answer.
                refreshHandler.postDelayed(this, 1000); // Refresh every 1 seconds
                fetchNewChats(lastChatId);
                Log.d("MSGID", "" + lastChatId);
            }
        }, 1000);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The poll ends with the screen.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    public class chat_data_adpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public int total_types = chatList.size();
        /** The messages reported here; their rows stay hidden. */
        public final Set<ChatInfo> reported = new HashSet<>();

        /**
         * Adds one message at the end; a null is skipped, yet the whole list is still redrawn
         * through notifyDataSetChanged.
         */
        public void add(ChatInfo mc) {
            if (mc != null) {
                chatList.add(mc);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return chatList.size();
        }

        /**
         * Replaces chatList's contents with mcList's, in order. mcList is read after the clear, so
         * passing chatList itself would leave it empty.
         */
        public void addAll(ArrayList<ChatInfo> mcList) {
            chatList.clear();
            if (mcList != null) {
                for (ChatInfo mc : mcList) {
                    chatList.add(mc);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Inserts mcList ahead of the current rows and keeps its order: [a, b] into [x] puts a at
         * 0, then b at 1, then x, with one insert notice per row.
         */
        public void appendAll(ArrayList<ChatInfo> mcList) {
            if (mcList != null) {
                for (int i = 0; i < mcList.size(); i++) {
                    chatList.add(i, mcList.get(i));
                    notifyItemInserted(i);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Messages from this user (ids equal ignoring case) are type 0 and others type 1; the
            // result is also kept in chatType.
            if (chatList.get(position).getUserId().equalsIgnoreCase(userId)) {

                return chatType = 0;
            } else {

                return chatType = 1;
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Type 0 gets item_chat_right and type 1 gets item_chat_left; getItemViewType produces
            // only these two, so it never leads to the null return.
            switch (viewType) {
                case 0:
                    View rightView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_chat_right, parent, false);
                    return new RightViewHolder(rightView);
                case 1:
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_chat_left, parent, false);
                    return new LeftViewHolder(view);


                default:
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            switch (holder.getItemViewType()) {
                // Own messages show decoded text, name and avatar, with no report action.
                case 0:
                    final RightViewHolder rightViewHolder = (RightViewHolder) holder;

                    String decodeMessage = TextCodec.decode(chatList.get(position).getChatName());
                    String decodemsgusername = TextCodec.decode(chatList.get(position).getUserName());

                    rightViewHolder.usernameView.setText(decodemsgusername);
                    rightViewHolder.messageText.setText(decodeMessage);


                    // Set user profile data
                    Glide.with(Chat_activity.this)
                            .asBitmap()
                            .load(chatList.get(position).getUserProfile())

                            .into(rightViewHolder.profileImage);

                    break;

                case 1:

                    final LeftViewHolder leftViewHolder = (LeftViewHolder) holder;

                    String decodemsg = TextCodec.decode(chatList.get(position).getChatName());
                    String leftUsername = TextCodec.decode(chatList.get(position).getUserName());

                    leftViewHolder.messageText.setText(decodemsg);

                    leftViewHolder.usernameView.setText(leftUsername);
                    // Visibility is set on every bind because holders are recycled: a row reused
                    // for an unreported message must be shown again, and a reported one stays
                    // hidden after scrolling. Membership uses ChatInfo's equals and hashCode.
                    leftViewHolder.fullLayout.setVisibility(reported.contains(chatList.get(position)) ? View.GONE : View.VISIBLE);

                    // Set user profile data
                    Glide.with(Chat_activity.this)
                            .asBitmap()
                            .load(chatList.get(position).getUserProfile())
                            .into(leftViewHolder.profileImage);

                    // Tapping another user's row opens a centered report dialog; position is the
                    // one captured at this bind.
                    leftViewHolder.fullLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogPlus.DialogPlusBuilder builder = DialogPlus.newDialog(Chat_activity.this);
                            builder.setContentHolder(new ViewHolder(R.layout.alert_dialog_report));
                            builder.setGravity(Gravity.CENTER);

                            builder.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialog, View customView) {

                                    // The dialog passes the tapped view, so its id picks the
                                    // option. Both report reasons do the same thing, and a tap on
                                    // any other view leaves the dialog open.
                                    int id = customView.getId();

                                    // Hiding the row at once gives immediate feedback, and
                                    // recording the message in reported keeps it hidden on later
                                    // binds.
                                    if (id == R.id.tvBehaviour) {
                                        dialog.dismiss();
                                        leftViewHolder.fullLayout.setVisibility(View.GONE);
                                        reported.add(chatList.get(position));
                                        Toast.makeText(Chat_activity.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();

                                    } else if (id == R.id.tvIncorrectGender) {
                                        dialog.dismiss();

                                        leftViewHolder.fullLayout.setVisibility(View.GONE);
                                        reported.add(chatList.get(position));
                                        Toast.makeText(Chat_activity.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });

                            DialogPlus customDialog = builder.create();
                            customDialog.show();
                        }
                    });
                    break;
            }


        }

        public class LeftViewHolder extends RecyclerView.ViewHolder {
            public TextView messageText;
            public TextView usernameView;
            public CircleImageView profileImage;
            public LinearLayout fullLayout;

            public LeftViewHolder(View itemView) {
                super(itemView);

                messageText = itemView.findViewById(R.id.textView);
                usernameView = itemView.findViewById(R.id.username);
                profileImage = itemView.findViewById(R.id.profile_image);
                fullLayout = itemView.findViewById(R.id.ll_full);
            }
        }

        public class RightViewHolder extends RecyclerView.ViewHolder {
            public TextView messageText;
            public TextView usernameView;
            public CircleImageView profileImage;

            public RightViewHolder(View itemView) {
                super(itemView);

                messageText = itemView.findViewById(R.id.textView);
                usernameView = itemView.findViewById(R.id.username);
                profileImage = itemView.findViewById(R.id.profile_image);
            }
        }
    }

    /**
     * Polls for messages after lastid. Each one is appended at the end, and lastChatId advances to
     * it. An answer to a poll whose id has moved on since is dropped, as a newer poll brings its
     * messages.
     */
    public void fetchNewChats(String lastid) {

        // Call the API to fetch new chats

        apiService.CHAT_RES_CALL_NEW(lastid, roomId).enqueue(new Callback<ChatRoomResponse>() {
            @Override
            public void onResponse(Call<ChatRoomResponse> call, Response<ChatRoomResponse> response) {
                // An empty body is routed to onFailure with the HTTP code, which only logs it.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Stale-answer check: with lastChatId at 40, an answer to a poll sent with 40 is
                // used, while one sent with 38 arrives after 40 was reached and is ignored.
                if (!Objects.equals(lastid, lastChatId)) return;


                if (response.body().getSuccess() == 1) {

                    if (response.body().getSuccess() != null) {
                        // Each message is added, advances lastChatId and schedules a scroll. Three
                        // new messages mean three full redraws and three delayed scrolls, ending
                        // with lastChatId at the third message's id.
                        for (int i = 0; i < response.body().getChatResponce().size(); i++) {
                            chatAdapter.add(response.body().getChatResponce().get(i));
                            lastChatId = response.body().getChatResponce().get(i).getChat_id();
                            scrollListToBottom();
                        }
                    }
                }

                // A success of 0 is only logged; nothing changes on screen.
                if (response.body().getSuccess() == 0) {
                    Log.i("Login_response", response.body().toString());
                }

            }

            @Override
            public void onFailure(Call<ChatRoomResponse> call, Throwable t) {
                Log.d("Login_response", "" + t);
            }
        });
    }

    /**
     * Sends message as userId in roomId. A poll then brings the server's copy of the sent message,
     * after any messages that arrived before it.
     */
    public void sendMessage(String message) {


        apiService.NEW_MEASSGE_RES_CALL(userId, roomId, message).enqueue(new Callback<NewMessageResponse>() {
            @Override
            public void onResponse(Call<NewMessageResponse> call, Response<NewMessageResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }


                // On success a poll goes out at once rather than waiting up to a second for the
                // timer. If the timer's poll carries the same lastChatId, whichever answer arrives
                // after the other has moved lastChatId on is dropped.
                if (response.body().getSuccess() == 1) {

                    fetchNewChats(lastChatId);


                }

                // The server's message for a failed send is shown as a toast; the typed text was
                // already cleared when sending.
                if (response.body().getSuccess() == 0) {
                    Log.i("Login_response", response.body().toString());
                    Toast.makeText(getApplicationContext(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<NewMessageResponse> call, Throwable t) {
                Log.d("Login_response", "" + t);
            }
        });
    }

    // Load chats from the server
    public void loadChats() {
        // The bar is hidden again after a success of 1 or 0, any exception, or a failed call.
        progressBar.setVisibility(View.VISIBLE);

        // Requests the room's messages for this user with an empty third argument. On success they
        // replace the list, and the last one sets lastChatId.
        apiService.CHAT_RES_CALL(userId, roomId, "").enqueue(new Callback<ChatRoomResponse>() {
            @Override
            public void onResponse(Call<ChatRoomResponse> call, Response<ChatRoomResponse> response) {
                // The try also catches a null body, whose getSuccess call throws, so the progress
                // bar still hides.
                try {
                    if (response.body().getSuccess() == 1) {
                        Log.d("Post", "" + response.body().getMessage());
                        for (int i = 0; i < response.body().getChatResponce().size(); i++) {
                            newChatList.add(response.body().getChatResponce().get(i));

                        }

                        Log.d("postsize", "" + newChatList.size());
                        chatAdapter.addAll(newChatList);
                        int size = newChatList.size();

                        // With an empty list, size - 1 is -1. The resulting exception lands in the
                        // catch below, which hides the progress bar, and lastChatId stays
                        // unchanged.
                        lastChatId = newChatList.get(size - 1).getChat_id();

                        progressBar.setVisibility(View.GONE);

                    }
                    if (response.body().getSuccess() == 0) {
                        Log.i("Post", "" + response.body().getMessage());
                        // A success of 0 shows the server's message in a Snackbar on the content
                        // view.
                        Snackbar.make(findViewById(android.R.id.content), "" + response.body().getMessage(), Snackbar.LENGTH_SHORT).show();

                        progressBar.setVisibility(View.GONE);


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<ChatRoomResponse> call, Throwable t) {
                // A network failure clears isLoading, hides the progress bar and logs; lastChatId
                // stays as it was.
                isLoading = false;
                progressBar.setVisibility(View.GONE);

                Log.d("Post", "" + t);
            }
        });
    }

    public final void initEmojiCompat() {
        // Uses the emoji font bundled with the app. setReplaceAll makes EmojiCompat draw every
        // emoji it knows, not only those the system lacks, and success or failure is only logged.
        EmojiCompat.Config config = new BundledEmojiCompatConfig(getApplicationContext());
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

    public final void scrollListToBottom() {
        // The scroll runs 200 ms later and reads the item count then, so a burst of adds ends on
        // whichever row is last when it fires.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            }
        }, 200);
    }


    /**
     * Called from onResume, so each return to the screen restarts the count at 5000 with a fresh
     * bound from babe_ActivityMain.randomInRange(3000, 10000).
     */
    public final void startOnlineCounter() {
        onlineCount = 5000;
        randomDelay = babe_ActivityMain.randomInRange(3000, 10000);
        handler.postDelayed(onlineCounterTask, 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        startOnlineCounter();
    }

}
