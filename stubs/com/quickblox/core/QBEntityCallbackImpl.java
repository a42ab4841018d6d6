/* Stand-in for the QuickBlox SDK: an entity callback that ignores what it is not told to handle. */
package com.quickblox.core;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;

public class QBEntityCallbackImpl<T> implements QBEntityCallback<T> {
    @Override
    public void onSuccess(T result, Bundle params) {
    }

    @Override
    public void onError(QBResponseException e) {
    }
}
