/* Stand-in for Meta Audience Network: no ads are served (README). An ad's common surface. */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
