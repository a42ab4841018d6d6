/*
 * Runs a group chat room screen. When a network is present, onCreate shows a notice and runs the
 * ad counter, then reads the room's extras and binds the header. It asks for the history through
 * ChatHistoryCallback, sends typed text through MessageSendCallback, and polls for newer messages
 * every 3 seconds from lastChatId. messages backs ChatAdapter, and the callbacks fill it and
 * notify the adapter. A second Handler runs a locally counted online figure in the header, which
 * onResume restarts. onDestroy removes pending posts from both handlers. Offline, only an error
 * dialog appears and no view is bound.
 */
package com.drarelia.livevideocall.randomchat.babe_chat;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import androidx.emoji.bundled.BundledEmojiCompatConfig;

import androidx.emoji.text.EmojiCompat;

import chat.ui.TextCodec;

import debug.DebugLog;

import androidx.core.app.BundleCompat;

import retrofit2.Call;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsPrefs;
import chat.api.ChatApi;
import chat.api.ChatInfo;
import chat.api.ChatRoomResponse;
import chat.api.ChatServiceFactory;
import chat.api.NewMessageResponse;
import chat.ui.InitCallback;
import com.balysv.materialripple.MaterialRippleLayout;
import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_activity.babe_ActivityMain;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import ads.AdCounter;
import ads.NativeAdHelper;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import helpers.SharedPrefs;
import utils.DialogUtils;
import utils.NetworkUtil;

public class babe_main extends AppCompatActivity {
    /**
     * Shown when the screen opens with a network. Its accept button only dismisses it.
     */
    public Dialog noticeDialog;

    /**
     * ChatHistoryCallback sets lastChatId from the last history item. Each poll and
     * MessageSendCallback read it as the point to fetch newer messages from.
     */
    public String userId, roomId, roomName, roomImage, onlineNumber, lastChatId;
    public ChatApi apiService;
    public EditText messageInput;
    public ImageView sendButton;
    public CircleImageView profileImage;
    public TextView usernameText, lastSeenText;
    /**
     * Backs ChatAdapter: item count, row type and bound text all read this list, so each change to
     * it must be followed by an adapter notify.
     */
    public ArrayList<ChatInfo> messages = new ArrayList<>();
    public ChatAdapter chatAdapter;
    public RecyclerView messageList;
    public MaterialRippleLayout sendRipple;
    public ProgressBar progressBar;
    /**
     * Collects the history reply's items, which ChatHistoryCallback then copies into messages.
     */
    public ArrayList<ChatInfo> fetchedMessages = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * Created with no looper argument inside onCreate, so it posts to the main thread's looper.
     */
    public Handler pollHandler;
    public AdsPrefs userPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Emoji support is set up before the layout is inflated, with replace-all so EmojiCompat
        // draws every emoji it can. InitCallback is registered to hear when that set-up ends.
        EmojiCompat.Config builder = new BundledEmojiCompatConfig(this.getApplicationContext());
        builder.setReplaceAll(true);
        builder.registerInitCallback(new InitCallback(this));
        EmojiCompat.init(builder);
        setContentView(R.layout.babe_activity_chat_activity);
        // All set-up below, view binding included, depends on a network at creation. Offline, the
        // view fields stay null.
        if (NetworkUtil.isNetworkConnected(this)) {
            noticeDialog = new Dialog(this, R.style.Transparent);
            noticeDialog.setContentView(R.layout.babe_notice_lay);
            View yes = noticeDialog.findViewById(R.id.accept);
            yes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    noticeDialog.dismiss();
                }
            });
            // The notice is shown only while the activity is not finishing, because showing a
            // dialog on a finishing activity can fail.
            if (!isFinishing()) {
                noticeDialog.show();
            }
            userPrefs = new AdsPrefs(this);
            if (userPrefs.getAdd_Status().equals("1")) {
                // AdCounter.count is static, so it is shared across openings. With an extra id of
                // 3, the first three openings raise it to 1, 2 and 3. The fourth finds 3, resets
                // it to 0 and shows the ad, so with that value every fourth opening shows one.
                if (AdCounter.count == Integer.parseInt(userPrefs.getExtra_Id())) {
                    AdCounter.count = 0;
                    AdCounter.load(babe_main.this);
                    AdCounter.show(babe_main.this);
                } else {
                    // When this stored flag is 1, a fixed page is opened in a browser view in a
                    // new task, with toolbar colour and session extras. If no app can handle it,
                    // the exception is caught and printed.
                    if (userPrefs.getQstatus().equals("1")) {
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                        Bundle extras = new Bundle();
                        BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
                        viewIntent.putExtras(extras);
                        viewIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(getApplicationContext(), R.color.babe_colorPrimary));
                        viewIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        viewIntent.setPackage("com.android.chrome");
                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Context context = getApplicationContext();
                        viewIntent.setData(Uri.parse(("http://380.game.qureka.com/")));
                        try {
                            ContextCompat.startActivity(context, viewIntent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    AdCounter.count++;
                }
                // The native banner is loaded whenever ads are on, whichever branch ran above.
                NativeAdHelper.loadNativeBannerAd(babe_main.this, (FrameLayout) findViewById(R.id.nativeAdContainer2));
            }
            Intent intent = getIntent();
            // The room's fields come from the extras that RoomClickListener puts in. A missing
            // extra leaves its field null.
            if (intent != null) {
                roomId = intent.getStringExtra("RoomID");
                roomImage = intent.getStringExtra("Roomimage");
                onlineNumber = intent.getStringExtra("Roomonlinenumber");
                roomName = intent.getStringExtra("Roomname");
            }
            // The stored user id decides which rows ChatAdapter draws as sent, and it goes with
            // the history and send requests.
            userId = SharedPrefs.getString(getApplicationContext(), "USERID");

            ImageView back = findViewById(R.id.back_btn);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            // Initialize views and API service
            apiService = ChatServiceFactory.getAPIService();
            sendRipple = findViewById(R.id.metr_btn);
            profileImage = findViewById(R.id.profile);
            usernameText = findViewById(R.id.username);
            lastSeenText = findViewById(R.id.lastseen);
            progressBar = findViewById(R.id.progress);
            messageInput = findViewById(R.id.txtInput);
            sendButton = findViewById(R.id.send_btn);
            // Load room details
            Glide.with(getApplicationContext()).load(roomImage).centerCrop().placeholder(R.drawable.babe_place_holder).into(profileImage);
            usernameText.setText(TextCodec.decode(roomName));
            lastSeenText.setText(TextCodec.decode(onlineNumber + "  Online User "));
            // With no delay, the updater's first run replaces the header text just set. onResume
            // posts the same runnable again; each run takes the other posts off the queue, so one
            // chain goes on.
            handler.postDelayed(onlineCountUpdater,0);
            messageInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // All three watcher hooks apply one rule: the send control shows only while
                    // the input holds text. beforeTextChanged sees the old text, so the hooks that
                    // run after it settle the final state.
                    if (messageInput.getText().toString().equalsIgnoreCase("")) {
                        sendRipple.setVisibility(View.GONE);
                    } else {
                        sendRipple.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                    if (messageInput.getText().toString().equalsIgnoreCase("")) {
                        sendRipple.setVisibility(View.GONE);
                    } else {
                        sendRipple.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (messageInput.getText().toString().equalsIgnoreCase("")) {
                        sendRipple.setVisibility(View.GONE);
                    } else {
                        sendRipple.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Initialize message adapter and RecyclerView
            chatAdapter = new ChatAdapter();
            layoutManager = new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // Stacking from the end keeps the list aligned to the bottom, so the newest messages
            // sit in view when the content is shorter than the screen.
            layoutManager.setStackFromEnd(true);
            layoutManager.setSmoothScrollbarEnabled(true);
            messageList = findViewById(R.id.list_msg);
            messageList.setLayoutManager(layoutManager);
            messageList.setItemAnimator(new DefaultItemAnimator());
            messageList.setAdapter(chatAdapter);
            // Fixed size tells the RecyclerView that changes to its items do not resize it.
            messageList.setHasFixedSize(true);
            // This animator, with 1000 ms add and remove animations, is the one left on the list.
            DefaultItemAnimator animator = new DefaultItemAnimator();
            animator.setAddDuration(1000);
            animator.setRemoveDuration(1000);
            messageList.setItemAnimator(animator);

            // Load initial chat history
            progressBar.setVisibility(View.VISIBLE);
            // The history request passes an empty string as its last argument, while the poll
            // passes lastChatId.
            Call<ChatRoomResponse> call = apiService.CHAT_RES_CALL(userId, roomId, "");
            call.enqueue(new ChatHistoryCallback(this));


            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The input is cleared as soon as the request is issued, before its result is
                    // known. MessageSendCallback polls for the server's copy of the message.
                    String message = TextCodec.encode(messageInput.getText().toString());

                    // The text goes out encoded with TextCodec, and rows decode it with the same
                    // codec when bound.
                    Call<NewMessageResponse> newcall = apiService.NEW_MEASSGE_RES_CALL(userId, roomId, message);
                    newcall.enqueue(new MessageSendCallback(babe_main.this));
                    messageInput.setText("");
                }
            });

            // Poll for new messages every 3 seconds
            pollHandler = new Handler();

            pollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The next run is scheduled before this one sends, so ticks stay 3 seconds
                    // apart however long the request takes.
                    pollHandler.postDelayed(this, 3000);
                    // lastChatId stays null until ChatHistoryCallback or a poll's answer sets it,
                    // so early ticks can send null.
                    String chatid = lastChatId;

                    // lastChatId is read once into chatid, so the request and its callback get the
                    // same id even if lastChatId changes before the reply.
                    apiService.CHAT_RES_CALL_NEW(chatid, roomId).enqueue(new NewMessagesCallback(babe_main.this, chatid));
                    DebugLog.appendAndLog(new StringBuilder().append(""), lastChatId, "MSGID");
                }
            }, 3000);

        } else {
            // Offline, only the network error dialog is shown. No views are bound, and no requests
            // or handler posts start.
            String netError = "";
            netError += getString(R.string.babe_network_error);
            DialogUtils.alertDialogShow(this, netError);
        }
    }

    /**
     * Draws messages as two row types, chosen by comparing each message's user id with userId.
     * Received rows carry a report control. Whether that control is hidden is kept in reported, so
     * the state survives rebinding. Set membership goes by ChatInfo's equals and hashCode.
     */
    public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /** The messages reported here; their rows' report controls stay hidden. */
        public final Set<ChatInfo> reported = new HashSet<>();

        public static final int VIEW_TYPE_MESSAGE_SENT = 0;
        public static final int VIEW_TYPE_MESSAGE_RECEIVED = 1;

        public ChatAdapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // getItemViewType returns only these two types, so the null default is never reached.
            switch (viewType) {
                case VIEW_TYPE_MESSAGE_SENT:
                    View rightView = LayoutInflater.from(parent.getContext()).inflate(R.layout.babe_item_chat_right, parent, false);
                    return new RightChatViewHolder(rightView);
                case VIEW_TYPE_MESSAGE_RECEIVED:
                    View leftView = LayoutInflater.from(parent.getContext()).inflate(R.layout.babe_item_chat_left, parent, false);
                    return new LeftChatViewHolder(leftView);
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            switch (holder.getItemViewType()) {
                case VIEW_TYPE_MESSAGE_SENT:
                    final RightChatViewHolder rightHolder = (RightChatViewHolder) holder;
                    // Message text and user name arrive encoded and are decoded here. Glide loads
                    // the profile image as a bitmap.
                    String message_send = messages.get(position).getChatName();
                    String message_send_string = TextCodec.decode(message_send);
                    String username = TextCodec.decode(messages.get(position).getUserName());
                    rightHolder.textView.setText(message_send_string);
                    rightHolder.usernameView.setText(username);
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(babe_main.this).asBitmap();
                    requestBuilder.load(messages.get(position).getUserProfile());
                    requestBuilder.into(rightHolder.profileImage);
                    break;

                case VIEW_TYPE_MESSAGE_RECEIVED:
                    final LeftChatViewHolder leftHolder = (LeftChatViewHolder) holder;
                    String message_receive = messages.get(position).getChatName();
                    String message_receive_string = TextCodec.decode(message_receive);
                    String leftUsername = TextCodec.decode(messages.get(position).getUserName());
                    leftHolder.textView.setText(message_receive_string);
                    leftHolder.usernameView.setText(leftUsername);
                    // Visibility is set on every bind because holders are recycled. Otherwise a
                    // row that showed a reported message would keep its control hidden for the
                    // next message.
                    leftHolder.reportLayout.setVisibility(reported.contains(messages.get(position)) ? View.GONE : View.VISIBLE);
                    RequestBuilder<Bitmap> leftImageRequest = Glide.with(babe_main.this).asBitmap();
                    leftImageRequest.load(messages.get(position).getUserProfile());
                    leftImageRequest.into(leftHolder.profileImage);
                    // The listener keeps the position and leftHolder from this bind, and the
                    // report result is applied to the message at that position.
                    leftHolder.reportLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final DialogPlus.DialogPlusBuilder dialogBuilder = DialogPlus.newDialog(babe_main.this);
                            dialogBuilder.setContentHolder(new ViewHolder(R.layout.babe_alert_dialog_report));
                            dialogBuilder.setGravity(17);
                            dialogBuilder.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialogPlus, View view) {
                                    // All five report reasons do the same thing: close the dialog,
                                    // hide the control, remember the message in reported and show
                                    // a toast. A tap on any other view in the dialog does nothing.
                                    int vId = view.getId();
                                    if (vId == R.id.tvBehaviour) {
                                        dialogPlus.dismiss();
                                        leftHolder.reportLayout.setVisibility(View.GONE);
                                        reported.add(messages.get(position));
                                        Toast.makeText(babe_main.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                    } else if (vId == R.id.tvIncorrectGender) {
                                        dialogPlus.dismiss();
                                        leftHolder.reportLayout.setVisibility(View.GONE);
                                        reported.add(messages.get(position));
                                        Toast.makeText(babe_main.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                    } else if (vId == R.id.tvblock) {
                                        dialogPlus.dismiss();
                                        leftHolder.reportLayout.setVisibility(View.GONE);
                                        reported.add(messages.get(position));
                                        Toast.makeText(babe_main.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                    } else if (vId == R.id.tvharassment) {
                                        dialogPlus.dismiss();
                                        leftHolder.reportLayout.setVisibility(View.GONE);
                                        reported.add(messages.get(position));
                                        Toast.makeText(babe_main.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                    } else if (vId == R.id.tvUnreasonable) {
                                        dialogPlus.dismiss();
                                        leftHolder.reportLayout.setVisibility(View.GONE);
                                        reported.add(messages.get(position));
                                        Toast.makeText(babe_main.this, "We Will take Action Soon", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            final DialogPlus reportDialog = dialogBuilder.create();
                            reportDialog.show();
                        }
                    });

                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The comparison ignores case. A row is sent when its user id equals userId, and
            // received otherwise.
            String messageUserId = messages.get(position).getUserId();
            if (messageUserId.equalsIgnoreCase(userId)) {
                return VIEW_TYPE_MESSAGE_SENT;
            } else {
                return VIEW_TYPE_MESSAGE_RECEIVED;
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        public class RightChatViewHolder extends RecyclerView.ViewHolder {
            public TextView textView, usernameView;
            public CircleImageView profileImage;

            public RightChatViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.textView);
                usernameView = itemView.findViewById(R.id.username);
                profileImage = itemView.findViewById(R.id.profile_image);
            }
        }

        public class LeftChatViewHolder extends RecyclerView.ViewHolder {
            public TextView textView, usernameView;
            public CircleImageView profileImage;
            public LinearLayout reportLayout;

            public LeftChatViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.textView);
                usernameView = itemView.findViewById(R.id.username);
                profileImage = itemView.findViewById(R.id.profile_image);
                reportLayout = itemView.findViewById(R.id.layout1);
            }
        }
    }

    /**
     * This handler drives only the online count and is separate from pollHandler, so removing one
     * chain leaves the other running.
     */
    public Handler handler = new Handler();
    public int onlineCount = 0;
    /**
     * refreshDelay is the stop value for onlineCount, not a time. onResume sets it.
     */
    public long refreshDelay = 0L;

    @Override
    public void onResume() {
        super.onResume();
        // Offline, the header was never bound, and nothing is counted.
        if (lastSeenText == null) return;
        // nextInt(7000) returns 0 to 6999, so the stop value is between 3000 and 9999. The count
        // starts at 5000 and only grows; the chain ends at the first run that reaches the stop
        // value. For example, 5003 ends the chain after the run that shows 5002, and 4000 after
        // the run that shows 5000.
        onlineCount = 5000;
        refreshDelay = babe_ActivityMain.random.nextInt(7000) + 3000;
        // The first run comes after 5 seconds, the same step as every later run.
        handler.postDelayed(onlineCountUpdater, 5000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The poll and the count end with the screen; offline the poll never started.
        if (pollHandler != null) pollHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(onlineCountUpdater);
    }

    // Shows the online user count and increments it every 5 seconds until it reaches refreshDelay
    public Runnable onlineCountUpdater = new Runnable() {
        @Override
        public void run() {
            int count = onlineCount;
            String tx = "";
            // The figure shown is the count before this run's increment.
            lastSeenText.setText(tx + String.format(count + "") + " Online Users");
            onlineCount++;
            // The chain stops once the incremented count reaches the stop value.
            if (onlineCount >= refreshDelay) {

            } else {
                handler.removeCallbacks(this);
                handler.postDelayed(this, 5000);
            }
        }
    };
}
