package ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.drarelia.livevideocall.randomchat.R;

import j4.p_2;

import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

/**
 * Builds in-house ad views from layouts; both views open the same page when tapped.
 */
public class NativeAdInflater {
    public int[] bannerImageIds = new int[]{R.drawable.babe_banner_three};

    public View inflateNativeAd(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and attachToRoot false, so the caller must add the view to a
        // container, and the root's XML layout params apply only then.
        View adView = inflater.inflate(R.layout.babe_our_native_ad_layout_qureka, null, false);
        RelativeLayout btn_playnow = adView.findViewById(R.id.btn_playnow);
        // Only listener registration is guarded; exceptions thrown later inside onClick are not
        // caught here.
        try {
            btn_playnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    x.e_2.b(extras, "android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                            ContextCompat.getColor(context, R.color.babe_colorPrimary));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    n.c_2 mIntent = new n.c_2(intent, null);
                    // Pinning the package limits intent resolution to that single package.
                    mIntent.a.setPackage("com.android.chrome");
                    // NEW_TASK lets the launch work from a non-Activity context; setFlags replaces
                    // any flags already set.
                    mIntent.a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.a(context, Uri.parse("http://380.game.qureka.com/"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adView;
    }

    public View inflateBannerAd(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PackageInfo packageInfo = null;
        View adView = inflater.inflate(R.layout.babe_our_native_banner_ad_layout_qureka, null, false);
        ImageView image = adView.findViewById(R.id.imageSlider);
        // Glide request for the banner drawable, signed with the app version and UI mode
        com.bumptech.glide.h_2 requestManager = com.bumptech.glide.b_2.d(context);
        // Only the first entry is used; an empty array would throw here.
        Integer resourceId = bannerImageIds[0];
        com.bumptech.glide.g requestBuilder = new com.bumptech.glide.g<>(requestManager.a, requestManager,
                Drawable.class, requestManager.b);
        requestBuilder.F = resourceId;
        requestBuilder.H = true;
        Context builderContext = requestBuilder.A;
        ConcurrentMap<String, z3.f_2> versionKeys = v4.b_2.a;
        String packageName = builderContext.getPackageName();
        // Version keys are cached per package name in a shared map, so the package lookup normally
        // runs once per process.
        z3.f_2 versionKey = (z3.f_2) v4.b_2.a.get(packageName);
        if (versionKey == null) {
            try {
                packageInfo = builderContext.getPackageManager().getPackageInfo(builderContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature",
                        new StringBuilder("Cannot resolve info for").append(builderContext.getPackageName())
                                .toString(), e);
            }
            // Without package info a random UUID is used, so the key then changes with every
            // process rather than with the app version.
            String version = packageInfo != null
                    ? String.valueOf(packageInfo.versionCode)
                    : UUID.randomUUID().toString();
            versionKey = new v4.d_2(version);
            // If another thread stored a key first, that one wins so all requests share it.
            z3.f_2 existingKey = (z3.f_2) v4.b_2.a.putIfAbsent(packageName, versionKey);
            if (existingKey != null) {
                versionKey = existingKey;
            }
        }
        // Keeps only the night-mode bits, e.g. 0x20 for night and 0x10 for day, so light and dark
        // images get distinct signatures.
        int nightMode = builderContext.getResources().getConfiguration().uiMode & 0x30;
        v4.a_2 signature = new v4.a_2(nightMode, versionKey);
        s4.a_2 options = requestBuilder.a((s4.e_2) new s4.e_2().n(signature));
        s4.a_2 transformed = options.p(j4.k_2.a, new p_2());
        transformed.y = true;
        ((com.bumptech.glide.g) transformed).w(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same launch as the native ad's button.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();
                x.e_2.b(extras, "android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extras);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                        ContextCompat.getColor(context, R.color.babe_colorPrimary));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                n.c_2 mIntent = new n.c_2(intent, null);
                mIntent.a.setPackage("com.android.chrome");
                mIntent.a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.a(context, Uri.parse("http://380.game.qureka.com/"));
            }
        });
        return adView;
    }
}
