/*
 * Loads one native ad for a share screen and reports back to the activity that created it. That
 * activity doubles as the listener. On each request, a stored percentage chooses whether Google or
 * Facebook loads first, and a failure on that network tries the other network once. The manager
 * has no loading guard, so each requestAd call starts its own load, and each load may call the
 * listener. Each activity holds its own manager, so it is not shared.
 */
package ads;

import android.app.Activity;

import com.PinkiePie;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.thisisdjmcee.free.R;

import javax.inject.Inject;

import helpers.LicenseHelper;
import hj.AppLogger;
import utils.TimeFormatter;

public class ShareAdManager {
    private com.google.android.gms.ads.nativead.NativeAd appInstallAd;
    private NativeAd facebookAd;
    private boolean facebookLoaded;
    private boolean appInstallLoaded;
    private final Activity activity;
    /**
     * Always the creating activity, fixed for the manager's whole life.
     */
    private final ShareAdsListener listener;
    @Inject
    LicenseHelper handler;

    /**
     * The cast throws ClassCastException unless the activity implements ShareAdsListener.
     * Injection then fills handler before requestAd can use it.
     */
    public ShareAdManager(Activity activity) {
        this.activity = activity;
        this.listener = (ShareAdsListener) activity;
        AzRecorderApp.getAppComponent().injectShareAdManager(this);
    }

    public static void onAppInstallAdLoaded(ShareAdManager manager, com.google.android.gms.ads.nativead.NativeAd nativeAppInstallAd) {
        manager.storeAppInstallAd(nativeAppInstallAd);
    }

    /**
     * Reached through ShareAdLoadedForwarder and the static onAppInstallAdLoaded.
     */
    private void storeAppInstallAd(com.google.android.gms.ads.nativead.NativeAd nativeAppInstallAd) {
        AppLogger.log("App install ads loaded");
        appInstallAd = nativeAppInstallAd;
        appInstallLoaded = true;
        listener.onAdsLoaded();
    }

    /**
     * The ad is built with the activity itself rather than an application context.
     */
    private void loadFacebookAd(final boolean fallback) {
        AppLogger.log("Request facebook ads");
        facebookAd = new NativeAd(activity,"YOUR_FACEBOOK_PLACEMENT_ID_SHARE");
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                AppLogger.log("Can't request facebook ads: %s", adError.getErrorMessage());
                // With fallback true, the error moves on to Google once with fallback false. A
                // second error reports onAdsFailed.
                if (fallback) {
                    loadGoogleAd(false);
                } else {
                    if (listener != null) {
                        listener.onAdsFailed();
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AppLogger.log("Loaded facebook ads");
                facebookLoaded = true;
                if (listener != null) {
                    listener.onAdsLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                AppLogger.log("Native ad clicked");
                // No guard exists, so a click starts another load even while one may still be
                // running.
                requestAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
        };
        facebookAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
        PinkiePie.DianePie();
    }

    /**
     * Same one-retry chain as the Facebook side. Its final failure goes straight to the activity's
     * onAdsFailed.
     */
    private void loadGoogleAd(final boolean fallback) {
        AppLogger.log("Request google ads");
        AdLoader adLoader = new AdLoader.Builder(activity, "")
                .forNativeAd(new ShareAdLoadedForwarder(this))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        AppLogger.log("Can't request google ads %s", loadAdError.toString());
                        if (fallback) {
                            loadFacebookAd(false);
                        } else {
                            listener.onAdsFailed();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        AppLogger.log("Ads opened");
                        super.onAdOpened();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(1)
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public NativeAd getFacebookAd() {
        return facebookAd;
    }

    public com.google.android.gms.ads.nativead.NativeAd getAppInstallAd() {
        return appInstallAd;
    }

    public boolean isFacebookLoaded() {
        return facebookLoaded;
    }

    public boolean isAppInstallLoaded() {
        return appInstallLoaded;
    }

    /**
     * Two calls in a row start two loads. Each result overwrites the shared ad fields and calls
     * the listener again.
     */
    public void requestAd() {
        if (TimeFormatter.shouldSkipAds(activity)) return;

        // Clearing the flags stops an earlier ad from counting as loaded for the new request. The
        // ad fields keep their old objects until replaced.
        appInstallLoaded = false;
        facebookLoaded = false;

        int randomValue = TimeFormatter.randomPercent();

        int googlePercent = handler.getInt(R.string.pref_percent_show_google_ads_share, 100);

        AppLogger.log("RandomValue: " + randomValue + ", percent show google: " + googlePercent);

        // Example: if the stored percent is 25, a random value of 10 loads Google first and 60
        // loads Facebook first.
        if (randomValue < googlePercent) {
            loadGoogleAd(true);
        } else {
            loadFacebookAd(true);
        }
    }

    public interface ShareAdsListener {
        void onAdsLoaded();

        void onAdsFailed();
    }

}
