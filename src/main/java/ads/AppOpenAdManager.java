package ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdsPrefs;

/**
 * Keeps one app-open ad loaded for the AdsPrefs AM_App_Open unit. A loaded ad gets an
 * AppOpenCallbackWrapper, which loads the next one after it is dismissed.
 */
public class AppOpenAdManager extends AppOpenAd.AppOpenAdLoadCallback {
    public final Context context;
    public final String adUnitId;
    public final AdRequest adRequest = new AdRequest.Builder().build();
    public final int orientation = AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT;
    public AppOpenAd appOpenAd;
    public boolean isShowingAd;

    public AppOpenAdManager(Context context) {
        this.context = context;
        this.adUnitId = new AdsPrefs(context).getAM_App_Open();
        AppOpenAd.load(context, adUnitId, adRequest, orientation, this);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        appOpenAd = ad;
        ad.setFullScreenContentCallback(new AppOpenCallbackWrapper(this, null));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("AppOpenAdManager", loadAdError.getMessage());
    }
}
