package app.util;

/**
 * Receives progress updates as a single integer value.
 */
public interface ProgressListener {
    void onProgressUpdate(int i);
}
