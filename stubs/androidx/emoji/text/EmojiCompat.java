/*
 * Stand-in for androidx's EmojiCompat: initialisation keeps its configuration and tells the
 * configuration's callbacks, on the main looper, that it is done. Text is shown with the
 * platform's own emoji font.
 */
package androidx.emoji.text;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EmojiCompat {
    private static volatile EmojiCompat instance;
    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        // Each call replaces the instance, where androidx keeps the first one. No font is loaded
        // and replaceAll is never read, so every registered callback gets onInitialized and never
        // onFailed.
        instance = new EmojiCompat(config);
        List<InitCallback> callbacks = new ArrayList<>(config.initCallbacks);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (InitCallback callback : callbacks) callback.onInitialized();
        });
        return instance;
    }

    public static EmojiCompat get() {
        if (instance == null) throw new IllegalStateException("EmojiCompat is not initialized.");
        return instance;
    }

    public abstract static class InitCallback {
        public void onInitialized() {
        }

        public void onFailed(Throwable throwable) {
        }
    }

    public abstract static class Config {
        final List<InitCallback> initCallbacks = new ArrayList<>();
        boolean replaceAll;

        public Config setReplaceAll(boolean replaceAll) {
            this.replaceAll = replaceAll;
            return this;
        }

        public Config registerInitCallback(InitCallback initCallback) {
            initCallbacks.add(initCallback);
            return this;
        }
    }
}
