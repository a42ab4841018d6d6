package app.randomchat.handlers;

import android.os.Bundle;
import android.util.Log;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.SearchActivity;

public class CurrentUserDeleteListener implements ac.c_2 {
    public static CurrentUserDeleteListener instance;

    public CurrentUserDeleteListener(SearchActivity searchActivity) {
    }

    public CurrentUserDeleteListener() {
    }

    @Override
    public void a(cc.a_2 errorInfo) {
        Log.e("SearchActivity", "Current user wasn't deleted from QB " + errorInfo);
    }

    @Override
    public void b(Object obj, Bundle bundle) {
        Void voidR = (Void) obj;
        Log.d("SearchActivity", "Current user was deleted from QB");
    }

    // Creates the shared instance only once
    public static void ensureInstance() {
        if (instance == null) {
            pb.o.d().a();
            instance = new CurrentUserDeleteListener();
        }
    }
}
