/*
 * Forwards callbacks from four listener interfaces to one stored target object, casting the target
 * to the type each callback needs. Only the response callback reads kind; the other methods cast
 * directly, so a target of the wrong type fails with ClassCastException when that method is
 * called.
 */
package app.adapters;

import com.my.target.o;
import com.my.target.nativeads.NativeAd;
import com.my.target.q2_2;
import com.my.target.r6_2;
import com.my.target.s_2;
import com.my.target.t2_2;
import com.my.target.t6_2;
import com.my.target.v2;
import com.yandex.mobile.ads.impl.kl;
import com.yandex.mobile.ads.impl.ma_2;
import com.my.target.ads.BaseInterstitialAd;

public final class AdCallbackAdapter implements o.c_2, s_2.b_2, r6_2.a_2, ma_2.d_2 {
    public final int kind;
    public final Object target;

    public AdCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public long a(long j) {
        return ((kl) this.target).a(j);
    }

    @Override
    public void a(q2_2 response, String str) {
        // Kind 0 sends the response to an interstitial ad; any other value, not just 1, takes the
        // native ad path.
        switch (this.kind) {
            case 0:
                ((BaseInterstitialAd) this.target).handleResult((t2_2) response, str);
                return;
            default:
                // The native path calls a static helper on NativeAd that takes the ad as its first
                // argument.
                NativeAd.a((NativeAd) this.target, (v2) response, str);
                return;
        }
    }

    @Override
    public void a() {
        ((t6_2) this.target).a();
    }
}
