/*
 * Builds house ad views from bundled layouts: a native card with a play-now button, and a banner
 * image loaded through Glide. Both click handlers build the same Custom Tabs intent by hand, with
 * a toolbar in the primary color and pinned to the Chrome package, and open one fixed URL.
 * Returned views have no parent, so the caller must add them to one.
 */
package ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import com.drarelia.livevideocall.randomchat.R;

import com.bumptech.glide.Glide;


public class NativeAdInflater {
    /**
     * Holds one drawable, and only index 0 is ever read, by inflateBannerAd.
     */
    public int[] bannerImageIds = new int[]{R.drawable.babe_banner_three};

    public View inflateNativeAd(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the layout params of the XML root are not applied until
        // the caller adds the view to a parent.
        View adView = inflater.inflate(R.layout.babe_our_native_ad_layout_qureka, null, false);
        RelativeLayout btn_playnow = adView.findViewById(R.id.btn_playnow);
        // This try only guards registering the listener, for example a missing btn_playnow view
        // whose null result throws here; clicks run later, outside it.
        try {
            btn_playnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    // A null session binder still adds the session extra key, which is what marks
                    // the intent as a Custom Tab without a bound session.
                    BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                            ContextCompat.getColor(context, R.color.babe_colorPrimary));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // Wraps the prepared intent directly instead of using
                    // CustomTabsIntent.Builder; the null start-animation bundle leaves the default
                    // transitions.
                    CustomTabsIntent mIntent = new CustomTabsIntent(intent, null);
                    // With the package pinned to Chrome, a device without Chrome throws
                    // ActivityNotFoundException, which is caught below, so the click then opens
                    // nothing.
                    mIntent.intent.setPackage("com.android.chrome");
                    // setFlags replaces any existing flags; NEW_TASK lets launchUrl start the
                    // activity from a non-Activity context.
                    mIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        mIntent.launchUrl(context, Uri.parse("http://380.game.qureka.com/"));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adView;
    }

    public View inflateBannerAd(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View adView = inflater.inflate(R.layout.babe_our_native_banner_ad_layout_qureka, null, false);
        ImageView image = adView.findViewById(R.id.imageSlider);
        // Glide request for the banner drawable
        Glide.with(context).load(bannerImageIds[0]).into(image);
        // Here the whole image is the click target, and nothing is wrapped in a try, so a missing
        // imageSlider view throws to the caller.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extras);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                        ContextCompat.getColor(context, R.color.babe_colorPrimary));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                CustomTabsIntent mIntent = new CustomTabsIntent(intent, null);
                mIntent.intent.setPackage("com.android.chrome");
                mIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    mIntent.launchUrl(context, Uri.parse("http://380.game.qureka.com/"));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Same contract as inflateNativeAd: the view has no parent until the caller adds it.
        return adView;
    }
}
