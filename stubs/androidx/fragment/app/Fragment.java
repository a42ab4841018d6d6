/* Stand-in for androidx's Fragment: the platform Fragment, whose lifecycle its activity drives. */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
