/*
 * Callback for a QuickBlox request whose result is only logged under the SearchActivity tag, with
 * one log line for success and one for failure. ensureInstance creates a static shared instance on
 * its first call and reuses it after that.
 */
package app.randomchat.handlers;

import android.os.Bundle;
import android.util.Log;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.SearchActivity;

public class CurrentUserDeleteListener implements QBEntityCallback<Void> {
    public static CurrentUserDeleteListener instance;

    /**
     * The SearchActivity argument is not stored.
     */
    public CurrentUserDeleteListener(SearchActivity searchActivity) {
    }

    public CurrentUserDeleteListener() {
    }

    @Override
    public void onError(QBResponseException errorInfo) {
        Log.e("SearchActivity", "Current user wasn't deleted from QB " + errorInfo);
    }

    @Override
    public void onSuccess(Void obj, Bundle bundle) {
        Log.d("SearchActivity", "Current user was deleted from QB");
    }

    // Creates the shared instance only once
    public static void ensureInstance() {
        if (instance == null) {
            instance = new CurrentUserDeleteListener();
        }
    }
}
