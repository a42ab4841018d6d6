/* Stand-in for AndroidViewAnimations: the animations the app plays. */
package com.daimajia.androidanimations.library;

public enum Techniques {
    Swing
}
