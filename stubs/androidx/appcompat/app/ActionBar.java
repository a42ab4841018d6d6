/* Stand-in for androidx.appcompat's ActionBar, over the platform's. */
package androidx.appcompat.app;

/**
 * Unlike androidx's abstract ActionBar, this stub is a concrete wrapper over the platform bar that
 * offers only hide and isShowing.
 */
public class ActionBar {
    private final android.app.ActionBar platform;

    ActionBar(android.app.ActionBar platform) {
        this.platform = platform;
    }

    public void hide() {
        platform.hide();
    }

    public boolean isShowing() {
        return platform.isShowing();
    }
}
