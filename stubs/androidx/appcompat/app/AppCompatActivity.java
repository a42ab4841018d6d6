/*
 * Stand-in for androidx.appcompat's AppCompatActivity: the platform Activity, with the platform's
 * action bar and fragment manager behind the support names.
 */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }
}
