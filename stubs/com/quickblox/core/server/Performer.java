/*
 * Stand-in for the QuickBlox SDK: a request, run at once and answered on the main looper as the
 * SDK answers its asynchronous calls.
 */
package com.quickblox.core.server;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

public abstract class Performer<T> {
    public abstract T perform() throws QBResponseException;

    public void performAsync(QBEntityCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            T result = perform();
            if (callback != null) main.post(() -> callback.onSuccess(result, new Bundle()));
        } catch (QBResponseException e) {
            if (callback != null) main.post(() -> callback.onError(e));
        }
    }
}
