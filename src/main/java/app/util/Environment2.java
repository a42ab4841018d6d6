package app.util;

/**
 * Ordinals follow declaration order, so reordering changes any stored ordinal.
 */
public enum Environment2 {
    AUTOMATIC,
    PRODUCTION,
    DEVELOPMENT,
    STAGE
}
