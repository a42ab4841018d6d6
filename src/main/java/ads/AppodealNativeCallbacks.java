/*
 * Handles Appodeal native events for server_two 4. On load it fills a freshly inflated layout with
 * the first cached ad's title, description, call to action, icon and media, registers those views
 * on the supplied NativeAdView and puts the layout in the container. On failure it shows the
 * placeholder and starts a Facebook native load, handing itself to
 * FacebookAppodealFallbackListener. That listener reads these public fields to carry the chain on
 * to AdMob.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAdView;
import com.appodeal.ads.NativeCallbacks;
import com.appodeal.ads.NativeIconView;
import com.appodeal.ads.NativeMediaView;
import com.drarelia.livevideocall.randomchat.R;
import com.facebook.ads.NativeAd;

import java.util.List;

import app.ads.AdsPrefs;

public class AppodealNativeCallbacks implements NativeCallbacks {


    public final Context context;
    public final ViewGroup container;
    /**
     * Only the Appodeal path of NativeAdHelper.loadNativeAd supplies this view; it receives every
     * asset view and the registration.
     */
    public final NativeAdView nativeAdView;
    public final AdsPrefs prefs;

    public AppodealNativeCallbacks(Context context, ViewGroup container, NativeAdView nativeAdView, AdsPrefs prefs) {
        this.context = context;
        this.container = container;
        this.nativeAdView = nativeAdView;
        this.prefs = prefs;
    }

    @Override
    public void onNativeLoaded() {
        // The context must be an Activity; any other Context throws ClassCastException here, and
        // nothing catches it.
        final Activity activity = (Activity) context;
        // Stored in the shared static field and inflated against container for layout params, but
        // not attached yet.
        NativeAdHelper.inflatedAdLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.babe_med_net_lay, container, false);

        // Takes at most one ad from the cache filled by Appodeal.cache in NativeAdHelper.
        List<com.appodeal.ads.NativeAd> ads = Appodeal.getNativeAds(1);
        // With nothing cached, the method returns before touching the container, so its current
        // content stays and the inflated layout remains unattached in the static field.
        if (ads.isEmpty()) {
            // No ads
            return;
        }
        com.appodeal.ads.NativeAd ad = ads.get(0);
        TextView titleTv = NativeAdHelper.inflatedAdLayout.findViewById(R.id.tv_title);
        titleTv.setText(ad.getTitle());
        nativeAdView.setTitleView(titleTv);

        TextView descriptionTv = NativeAdHelper.inflatedAdLayout.findViewById(R.id.tv_description);
        descriptionTv.setText(ad.getDescription());
        nativeAdView.setDescriptionView(descriptionTv);

        Button ctaBtn = NativeAdHelper.inflatedAdLayout.findViewById(R.id.b_cta);
        ctaBtn.setText(ad.getCallToAction());
        nativeAdView.setCallToActionView(ctaBtn);

        // The container is swapped only after an ad is known to exist, so the placeholder is never
        // removed for nothing.
        container.removeAllViews();
        container.addView(NativeAdHelper.inflatedAdLayout);

        TextView ageRestrictionsTv = NativeAdHelper.inflatedAdLayout.findViewById(R.id.tv_age_restriction);
        // A null age restriction hides the label entirely rather than leaving an empty gap.
        if (ad.getAgeRestrictions() != null) {
            ageRestrictionsTv.setText(ad.getAgeRestrictions());
            ageRestrictionsTv.setVisibility(View.VISIBLE);
        } else {
            ageRestrictionsTv.setVisibility(View.GONE);
        }

        NativeIconView iconView = NativeAdHelper.inflatedAdLayout.findViewById(R.id.icon);
        nativeAdView.setNativeIconView(iconView);

        NativeMediaView mediaView = NativeAdHelper.inflatedAdLayout.findViewById(R.id.appodeal_media_view_content);
        nativeAdView.setNativeMediaView(mediaView);

        // Registration comes after every asset view is set on nativeAdView, so the ad is bound to
        // the full set.
        nativeAdView.registerView(ad);
        nativeAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNativeFailedToLoad() {

        // Placeholder and Facebook request sit in separate try blocks, so a failure showing the
        // placeholder still lets the request start.
        try {
            container.removeAllViews();
            NativeAdInflater _fallbackViewFactory = new NativeAdInflater();
            container.addView(_fallbackViewFactory.inflateNativeAd(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Assigned to the shared field because FacebookAppodealFallbackListener.onAdLoaded
            // binds that field, not its Ad argument.
            NativeAdHelper.facebookNativeAd = new NativeAd(context, prefs.getFB_Native());

            FacebookAppodealFallbackListener _fb_native = new FacebookAppodealFallbackListener(this);
            NativeAdHelper.facebookNativeAd.loadAd(
                    NativeAdHelper.facebookNativeAd
                            .buildLoadAdConfig()
                            .withAdListener(_fb_native)
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown, clicked and expired events do nothing, so Appodeal ads never reach the AdCounter
     * totals that the Facebook listeners update.
     */
    @Override
    public void onNativeShown(com.appodeal.ads.NativeAd nativeAd) {

    }

    @Override
    public void onNativeShowFailed(com.appodeal.ads.NativeAd nativeAd) {

    }

    @Override
    public void onNativeClicked(com.appodeal.ads.NativeAd nativeAd) {

    }

    @Override
    public void onNativeExpired() {

    }
}
