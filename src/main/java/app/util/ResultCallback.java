package app.util;

import android.os.Bundle;

import errors.ErrorInfo;

/**
 * Receives typed data with an accompanying Bundle, and separately a completion call carrying error
 * information.
 */
public interface ResultCallback<T> {
    void onComplete(ErrorInfo errorInfo);

    void onDataReceived(T t, Bundle bundle);
}
