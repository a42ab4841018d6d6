/*
 * Base for call-screen fragments: subclasses supply a layout id, and each instance sets the
 * activity's call toolbar as its action bar and owns a handler that drops work once the fragment
 * is detached.
 */
package app.videocall.camera;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.drarelia.livevideocall.randomchat.R;

import java.lang.ref.WeakReference;

public abstract class CallBaseFragment extends Fragment {
    public static final String TAG = CallBaseFragment.class.getSimpleName();

    public Toolbar toolbar;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // The no-argument Handler binds to the looper of the thread that runs onCreate.
        handler = new SafeHandler(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Looks up the toolbar in the activity's layout, not in the inflated view, so the host
        // must contain toolbar_call and be an AppCompatActivity, or the cast throws.
        toolbar = getActivity().findViewById(R.id.toolbar_call);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        return view;
    }

    public abstract int getLayoutId();

    // Drops messages once the fragment is detached.
    public static class SafeHandler extends Handler {
        public WeakReference<Fragment> fragmentRef;

        public SafeHandler(Fragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void dispatchMessage(Message msg) {
            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            if (fragment.isAdded() && fragment.getActivity() != null) {
                super.dispatchMessage(msg);
            } else {
                Log.d(TAG, "Fragment under destroying");
            }
        }
    }
}
