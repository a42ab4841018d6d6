/* Stand-in for the Shimmer library's Shimmer: starting it marks the view as shimmering; nothing is drawn. */
package com.romainpiel.shimmer;

public class Shimmer {
    public void start(ShimmerTextView view) {
        view.setShimmering(true);
    }
}
