/* Stand-in for androidx's FragmentTransaction, over the platform's. */
package androidx.fragment.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction platform;

    FragmentTransaction(android.app.FragmentTransaction platform) {
        this.platform = platform;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        platform.replace(containerViewId, fragment, tag);
        return this;
    }

    public int commitAllowingStateLoss() {
        return platform.commitAllowingStateLoss();
    }
}
