/* Stand-in for Meta Audience Network: initialisation reports done at once, on the main looper. */
package com.facebook.ads;

import android.content.Context;

import standin.NoFill;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            // Always succeeds: initialized is set before the listener runs, and isSuccess is true
            // on every call.
            initialized = true;
            if (listener == null) return;
            NoFill.post(() -> listener.onInitialized(new InitResult() {
                public boolean isSuccess() {
                    return true;
                }

                public String getMessage() {
                    return "Initialized";
                }
            }));
        }
    }
}
