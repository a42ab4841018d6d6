package listeners;

/**
 * The search screen, as the match handlers drive it.
 */
public interface FindUserListener {
    void fetchUserStatus();

    void startCall2(boolean isVideoCall, String toUserId);
}
