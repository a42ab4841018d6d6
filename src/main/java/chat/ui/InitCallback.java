/*
 * Logs the outcome of EmojiCompat's initialization: an info line naming the context's class on
 * success, or an error with the throwable on failure. It changes no state.
 */
package chat.ui;

import android.content.Context;
import android.util.Log;

import androidx.emoji.text.EmojiCompat;

/**
 * Told when the text chat's emoji support is ready.
 */
public class InitCallback extends EmojiCompat.InitCallback {
    private final Context context;

    public InitCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onInitialized() {
        Log.i("EmojiCompat", "initialized for " + context.getClass().getSimpleName());
    }

    @Override
    public void onFailed(Throwable throwable) {
        Log.e("EmojiCompat", "initialization failed", throwable);
    }
}
