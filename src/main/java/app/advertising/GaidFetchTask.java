/*
 * Runs as a task that asks h_2.C for a two-element string array for the held context and, when the
 * first element is non-empty, passes it to the listener under "gaid" together with the second
 * element as a Boolean under "lat".
 */
package app.advertising;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.environment.c.a_2;
import com.ironsource.environment.h_2;

/**
 * Class for running gaid fetching task
 */
public final class GaidFetchTask implements Runnable {
    /**
     * context used to fetch the gaid
     */
    public Context context;
    /**
     * listener to update gaid
     */
    public a_2 mListener;

    public GaidFetchTask(a_2 listener, Context context) {
        this.mListener = listener;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            a_2 listener = mListener;

            if (context != null) {
                String[] gaids = h_2.C(context);
                if (gaids != null && gaids.length == 2) {
                    String gaid = gaids[0];
                    // Boolean.valueOf gives true only for the text "true" in any letter case, so
                    // any other value, null included, becomes false.
                    Boolean limitTracking = Boolean.valueOf(gaids[1]);
                    if (!TextUtils.isEmpty(gaid)) {
                        listener.a("gaid", gaid);
                        listener.a("lat", limitTracking);
                    }

                }
            }
        } catch (Exception e) { /* do nothing */ }
        // Sits outside the try, so it also runs after the fetch or a listener call has thrown and
        // the exception was swallowed.
        mListener.b.set(false);
    }
}
