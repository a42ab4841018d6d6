/*
 * Smoothly scrolls babe_main's messageList to the last item of chatAdapter, as counted when the
 * runnable runs.
 */
package chat.ui;

import com.drarelia.livevideocall.randomchat.babe_chat.babe_main;

/**
 * Scrolls the room chat to its newest message.
 */
public class MainScrollRunnable implements Runnable {
    private final babe_main screen;

    public MainScrollRunnable(babe_main screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // With an empty adapter the target position is -1.
        screen.messageList.smoothScrollToPosition(screen.chatAdapter.getItemCount() - 1);
    }
}
