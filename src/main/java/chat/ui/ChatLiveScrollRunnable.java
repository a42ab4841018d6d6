/*
 * Smoothly scrolls babe_chatlive's messageList to the last position of messageAdapter, as counted
 * when it runs.
 */
package chat.ui;

import com.drarelia.livevideocall.randomchat.babe_chat.babe_chatlive;

/**
 * Scrolls the one-to-one chat to its newest message.
 */
public class ChatLiveScrollRunnable implements Runnable {
    private final babe_chatlive screen;

    public ChatLiveScrollRunnable(babe_chatlive screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // With an empty adapter the target position is -1.
        screen.messageList.smoothScrollToPosition(screen.messageAdapter.getItemCount() - 1);
    }
}
