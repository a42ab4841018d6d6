/* Stand-in for the QuickBlox SDK: the service zone that its settings name. */
package com.quickblox.core;

/**
 * Ordinals follow declaration order, so reordering changes any stored ordinal.
 */
public enum ServiceZone {
    AUTOMATIC,
    PRODUCTION,
    DEVELOPMENT,
    STAGE
}
