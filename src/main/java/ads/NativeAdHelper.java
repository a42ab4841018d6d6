/*
 * Entry point for native and native-banner ad slots. loadNativeAd and loadNativeBannerAd read the
 * network choice from AdsPrefs and, except for Appodeal, first put a NativeAdInflater placeholder
 * in the caller's container. Each then starts a chain of listeners in which a failure hands over
 * to the next network and the last failure shows the placeholder. The static fields are state
 * shared with those listeners, and bindFacebookNativeAd is the common step that renders a loaded
 * Facebook native ad.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.Native;
import com.appodeal.ads.NativeAdView;
import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_NewAdsCode.TemplateView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdsPrefs;

public class NativeAdHelper {

    /**
     * Created anew on each MAX-case call; MaxNativeListener uses it to destroy the previous ad.
     */
    public static MaxNativeAdLoader maxNativeAdLoader = null;
    /**
     * Last MAX ad shown; null until the first successful MAX load.
     */
    public static MaxAd maxAd = null;

    /**
     * Every Facebook native chain assigns this field right before loadAd, and every onAdLoaded
     * handler binds the field, so a newer load replaces the ad that older handlers will bind.
     */
    public static NativeAd facebookNativeAd;

    /**
     * Overwritten both by bindFacebookNativeAd and by AppodealNativeCallbacks.onNativeLoaded, so
     * it holds whichever inflated last.
     */
    public static LinearLayout inflatedAdLayout;

    /**
     * Starts the native chain for server_two, where nativeAdView is used only by the Appodeal
     * case; a value matching none of the four cases loads nothing and leaves the container
     * untouched.
     */
    public static void loadNativeAd(final Context context, final ViewGroup container, NativeAdView nativeAdView) {
        ArrayList<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("D38851A5829B2661E29DB0A6A72163E9");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // The test device list goes into the global AdMob request configuration, so it affects
        // every AdMob request made afterwards, including those in the banner chains.
        MobileAds.setRequestConfiguration(configuration);
        NativeAdViewAttributes attribute = new NativeAdViewAttributes();
        attribute.setBackgroundColor(context.getResources().getColor(R.color.babe_white));
        attribute.setTitleTextColor(context.getResources().getColor(R.color.babe_colorPrimary));
        attribute.setDescriptionTextColor(context.getResources().getColor(R.color.babe_colorPrimary));
        attribute.setButtonBorderColor(context.getResources().getColor(R.color.babe_colorPrimary));
        attribute.setButtonTextColor(context.getResources().getColor(R.color.babe_white));
        attribute.setButtonColor(context.getResources().getColor(R.color.babe_colorPrimary));

        // server_two selects the network: 1 Facebook, 2 AdMob, 3 AppLovin MAX, 4 Appodeal
        AdsPrefs adsPrefs = new AdsPrefs(context);
        // The checks are separate ifs, but the values are distinct, so at most one branch runs.
        if (adsPrefs.getServer_two().equalsIgnoreCase("1")) {
            try {
                // The placeholder is shown at once so the slot is not blank while the request
                // runs; listeners replace it on load.
                container.removeAllViews();
                NativeAdInflater _fallbackViewFactory = new NativeAdInflater();
                container.addView(_fallbackViewFactory.inflateNativeAd(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The request has its own try, so a placeholder failure does not stop the load.
            try {
                facebookNativeAd = new NativeAd(context, adsPrefs.getFB_Native());
                // On error FacebookNativeListener moves on to AdMob.
                FacebookNativeListener _facebookNativeListener = new FacebookNativeListener(context, container, adsPrefs);
                facebookNativeAd.loadAd(
                        facebookNativeAd.buildLoadAdConfig().withAdListener(_facebookNativeListener).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (adsPrefs.getServer_two().equalsIgnoreCase("2")) {
            try {
                container.removeAllViews();
                NativeAdInflater _fallbackViewFactory = new NativeAdInflater();
                container.addView(_fallbackViewFactory.inflateNativeAd(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Inflated now but attached only in onNativeAdLoaded; both templates stay hidden
                // until then, and only the large one is revealed.
                final View adView = LayoutInflater.from(context).inflate(R.layout.babe_ads_native_ads_gg_temp, container, false);
                final TemplateView templateMedium = adView.findViewById(R.id.my_template_large);
                final TemplateView templateSmall = adView.findViewById(R.id.my_template_small);
                templateSmall.setVisibility(View.GONE);
                templateMedium.setVisibility(View.GONE);
                AdLoader adLoader = new AdLoader.Builder(context, adsPrefs.getAM_Native())
                        .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                                Log.e("NativeAds", "Loaded");

                                NativeAdStyles styles = new NativeAdStyles();
                                container.removeAllViews();
                                container.addView(adView);
                                    templateMedium.setVisibility(View.VISIBLE);
                                    templateMedium.setStyles(styles);
                                    templateMedium.setNativeAd(nativeAd);
                            }
                        })
                        .withAdListener(new AdmobNativeListener(context, adsPrefs, container))
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                .build())
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        if (adsPrefs.getServer_two().equalsIgnoreCase("3")) {
            try {
                container.removeAllViews();
                NativeAdInflater _fallbackViewFactory = new NativeAdInflater();
                container.addView(_fallbackViewFactory.inflateNativeAd(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                // Needs an Activity context; otherwise the ClassCastException is caught and
                // printed, leaving the placeholder.
                maxNativeAdLoader = new MaxNativeAdLoader(adsPrefs.getMo_Native_Id(), (Activity) context);
                // MaxNativeListener handles both the loaded ad and the fallback to AdMob.
                maxNativeAdLoader.setNativeAdListener(new MaxNativeListener( container, context, adsPrefs));
                maxNativeAdLoader.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (adsPrefs.getServer_two().equalsIgnoreCase("4")) {
            // Unlike the other cases, no placeholder is added and nothing is wrapped in try, so a
            // non-Activity context throws to the caller.
            Activity _activity = (Activity) context;
            Appodeal.initialize(_activity, adsPrefs.getMo_Banner_Id(), Appodeal.NATIVE, true);
            // With auto-caching off, ads are fetched only by the explicit cache call below.
            Appodeal.setAutoCache(Appodeal.NATIVE, false);
            Appodeal.setRequiredNativeMediaAssetType(Native.MediaAssetType.ALL);
            // Caches three native ads, of which AppodealNativeCallbacks.onNativeLoaded takes only
            // one.
            Appodeal.cache(_activity, Appodeal.NATIVE, 3);
            // AppodealNativeCallbacks handles the result, including the fallback to Facebook.
            Appodeal.setNativeCallbacks(new AppodealNativeCallbacks(context, container, nativeAdView, adsPrefs));
        }
    }


    /**
     * Starts the native-banner chain for server_three, where other values load nothing; the
     * attributes color the Facebook-rendered banner and are passed down the chain for every
     * render.
     */
    public static void loadNativeBannerAd(final Context context, final ViewGroup container) {
        NativeAdViewAttributes adViewAttributes = new NativeAdViewAttributes();
        adViewAttributes.setBackgroundColor(context.getResources().getColor(R.color.babe_white));
        adViewAttributes.setTitleTextColor(context.getResources().getColor(R.color.babe_fcolor));
        adViewAttributes.setDescriptionTextColor(context.getResources().getColor(R.color.babe_fcolor));
        adViewAttributes.setButtonBorderColor(context.getResources().getColor(R.color.babe_fcolor));
        adViewAttributes.setButtonTextColor(context.getResources().getColor(R.color.babe_fcolor));
        adViewAttributes.setButtonColor(context.getResources().getColor(R.color.babe_white));

        // server_three selects the network: 1 Facebook, 2 AdMob
        AdsPrefs adsPrefs = new AdsPrefs(context);
        if (adsPrefs.getServer_three().equalsIgnoreCase("1")) {
            try {
                container.removeAllViews();
                NativeAdInflater _fallbackViewFactory = new NativeAdInflater();
                container.addView(_fallbackViewFactory.inflateBannerAd(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The NativeBannerAd is handed to its listener, since onAdLoaded renders that
                // instance.
                final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, adsPrefs.getFB_Native_Banner());

                // On error FacebookBannerListener moves on to AdMob, then to the placeholder.
                FacebookBannerListener _fb_banner_native = new FacebookBannerListener(context, container, adsPrefs, nativeBannerAd, adViewAttributes);
                nativeBannerAd.loadAd(
                        nativeBannerAd.buildLoadAdConfig()
                                .withAdListener(_fb_banner_native)
                                .build());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (adsPrefs.getServer_three().equalsIgnoreCase("2")) {
            try {
                container.removeAllViews();
                NativeAdInflater _fallbackViewFactory = new NativeAdInflater();
                container.addView(_fallbackViewFactory.inflateBannerAd(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                final View adView = LayoutInflater.from(context).inflate(R.layout.babe_ads_native_ads_gg_temp, container, false);
                // Unlike loadNativeAd, the banner shows the small template, held in the variable
                // named templateMedium, and hides the large one.
                final TemplateView templateMedium = adView.findViewById(R.id.my_template_small);
                final TemplateView templateLarge = adView.findViewById(R.id.my_template_large);
                templateLarge.setVisibility(View.GONE);
                templateMedium.setVisibility(View.GONE);
                AdLoader adLoader = new AdLoader.Builder(context, adsPrefs.getAM_Native())
                        .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                                Log.e("NativeAds", "Loaded");

                                NativeAdStyles styles = new NativeAdStyles();
                                // The template layout replaces the placeholder only once an ad has
                                // loaded.
                                container.removeAllViews();
                                container.addView(adView);
                                    templateMedium.setVisibility(View.VISIBLE);
                                    templateMedium.setStyles(styles);
                                    templateMedium.setNativeAd(nativeAd);

                            }
                        })
                        .withAdListener(new AdmobBannerListener(templateMedium, context, adsPrefs, container, adViewAttributes))
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                .build())
                        .build();

                // Exceptions from building or loading are printed, leaving the placeholder banner
                // in the container.
                adLoader.loadAd(new AdRequest.Builder().build());


            } catch (Exception e) {
                e.printStackTrace();

            }
        }


    }

    /**
     * Renders a loaded Facebook native ad into nativeAdLayout by inflating a custom layout,
     * filling its texts and registering views for interaction. Callers clear nativeAdLayout first,
     * since the layout is only added.
     */
    public static void bindFacebookNativeAd(NativeAd nativeAd, ViewGroup nativeAdLayout, Context context) {
        AdsPrefs adsPrefs = new AdsPrefs(context);
        // Unregistering first frees the ad from views it was registered with earlier, so it can be
        // registered with the new layout.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout.addView(inflatedAdLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.babe_custome_lay, nativeAdLayout, false));
        // The new layout is also stored in the static inflatedAdLayout, replacing any layout kept
        // there before.
        LinearLayout adChoicesContainer = inflatedAdLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, null);
        adChoicesContainer.removeAllViews();
        // Clearing and inserting at index 0 makes the AdOptionsView the container's only child.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = inflatedAdLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = inflatedAdLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = inflatedAdLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = inflatedAdLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = inflatedAdLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = inflatedAdLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = inflatedAdLayout.findViewById(R.id.native_ad_call_to_action);
        ImageView extraMedia = inflatedAdLayout.findViewById(R.id.extra_media);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // The clickable areas depend on the Is_Count_Native setting.
        List<View> clickableViews = new ArrayList<>();
        // A value of exactly "1" makes the icon, button and media clickable and hides the extra
        // image. Any other value shows the extra image and leaves only the icon clickable.
        if (adsPrefs.getIs_Count_Native().equals("1")) {
            extraMedia.setVisibility(View.GONE);
            clickableViews.add(nativeAdIcon);
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(nativeAdMedia);
        } else {
            extraMedia.setVisibility(View.VISIBLE);
            // Clearing the listener makes taps on the extra image do nothing.
            extraMedia.setOnClickListener(null);
            clickableViews.add(nativeAdIcon);
        }

        // The whole layout is the ad view, with the media and icon as its MediaViews; only views
        // in clickableViews respond to taps.
        nativeAd.registerViewForInteraction(
                inflatedAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }

}
