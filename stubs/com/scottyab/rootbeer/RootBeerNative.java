/* Stand-in for RootBeer's native check (README): there is no native library here; it finds nothing. */
package com.scottyab.rootbeer;

public class RootBeerNative {
    private boolean logDebugMessages;

    public int setLogDebugMessages(boolean logDebugMessages) {
        this.logDebugMessages = logDebugMessages;
        return 0;
    }

    public int checkForRoot(Object[] paths) {
        return 0;
    }
}
