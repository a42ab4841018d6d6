/* Stand-in for androidx.appcompat's AppCompatActivity: the platform Activity, with the platform's action bar. */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
