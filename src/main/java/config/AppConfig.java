package config;

/**
 * Build settings of the app.
 */
public class AppConfig {
    /** Turns on the ad SDKs' debugging aids; off in the app as shipped. */
    public static final boolean debug = false;
}
