/*
 * Adapts one stored target to four callback interfaces, including ExoPlayer's adaptive track
 * selection factory, by casting it to the type each callback needs. Every method casts without
 * checking, so the target must match whichever interface method is actually called on a given
 * instance.
 */
package app.adapters;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.my.target.o;
import com.my.target.ads.BaseInterstitialAd;
import com.my.target.c6_2;
import com.my.target.g1_2;
import com.my.target.o4_2;
import com.my.target.q2_2;
import com.my.target.t2_2;
import com.my.target.x5_2;

public final class AdTrackCallbackAdapter implements o.c_2, x5_2.a_2, TrackSelectionUtil.AdaptiveTrackSelectionFactory, c6_2.a_2 {
    public final Object target;

    public AdTrackCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // Calls a static helper on the random factory class, passing the stored target as that
        // factory, so only a RandomTrackSelection.Factory target works here.
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override
    public void a(q2_2 response, String str) {
        ((BaseInterstitialAd) this.target).handleResult((t2_2) response, str);
    }

    @Override
    public void a() {
        ((g1_2) this.target).b();
    }

    @Override
    public void d() {
        ((o4_2) this.target).k();
    }
}
