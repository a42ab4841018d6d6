package utils;

/**
 * State shared between the ad-configuration fetch and the screens that wait for it.
 */
public class ServiceState {
    /** Set once the ad-configuration fetch has answered, whatever the answer. */
    public static boolean IS_RUN = false;
}
