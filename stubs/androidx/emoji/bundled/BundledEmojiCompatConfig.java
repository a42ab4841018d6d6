/* Stand-in for androidx's BundledEmojiCompatConfig: the configuration of the bundled emoji font. */
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(Context context) {
    }
}
