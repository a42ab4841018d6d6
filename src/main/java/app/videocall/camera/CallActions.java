/*
 * Declares the two outcomes a call reports: started or rejected.
 */
package app.videocall.camera;

public interface CallActions {
    void onCallStarted();

    void onCallRejected();
}
