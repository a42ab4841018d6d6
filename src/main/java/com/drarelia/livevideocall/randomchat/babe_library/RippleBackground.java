package com.drarelia.livevideocall.randomchat.babe_library;

import android.widget.RelativeLayout;

/**
 * Adds no behaviour to RelativeLayout beyond a protected no-argument constructor.
 */
public class RippleBackground extends RelativeLayout {

    protected RippleBackground(){
        super(null);
    }
}
