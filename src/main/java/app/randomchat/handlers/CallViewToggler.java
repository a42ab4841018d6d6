/*
 * Runnable that shows or hides the call screen's notification banner inside the fragment
 * container. When show is true, it sets the banner's text from the string resource and attaches
 * the view only if it has no parent. When show is false, it removes the view from the container.
 */
package app.randomchat.handlers;

import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.CallActivity;

public class CallViewToggler implements Runnable {
    public final int notificationText;
    public final boolean show;
    public final CallActivity activity;

    /**
     * The boolean z becomes show, and stringRes must be a string resource id because it is passed
     * to setText.
     */
    public CallViewToggler(CallActivity callActivity, boolean z, int stringRes) {
        this.activity = callActivity;
        this.show = z;
        this.notificationText = stringRes;
    }

    @Override
    public void run() {
        if (this.show) {
            ((TextView) this.activity.notificationView.findViewById(R.id.notification)).setText(this.notificationText);
            // Checking the parent keeps a repeated run from adding an already attached view, which
            // Android rejects with an IllegalStateException.
            if (this.activity.notificationView.getParent() == null) {
                ((ViewGroup) this.activity.findViewById(R.id.fragment_container)).addView(this.activity.notificationView);
                return;
            }
            return;
        }
        ((ViewGroup) this.activity.findViewById(R.id.fragment_container)).removeView(this.activity.notificationView);
    }
}
