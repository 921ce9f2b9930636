/*
 * Holds one shared review-screen native ad. For each request, a stored percentage chooses whether
 * Google or Facebook loads first, and a failure on that network tries the other network once. A
 * loading flag blocks overlapping requests. Any success or final failure clears that flag and
 * calls the listener, if one is set. reset drops the listener, clears the flag and destroys the
 * ads it holds, so the screen calls setListener again before the next request.
 */
package ads;

import android.content.Context;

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

public class ReviewAdManager {

    private static ReviewAdManager instance;
    private com.google.android.gms.ads.nativead.NativeAd appInstallAd;
    private NativeAd facebookAd;
    /**
     * Set by requestAd and cleared by any success, a final failure or reset. While it is true,
     * requestAd returns at once.
     */
    private boolean loading;
    private boolean facebookLoaded;
    private boolean appInstallLoaded;
    private final Context context;
    private ReviewAdsListener listener;
    @Inject
    LicenseHelper handler;

    /**
     * Private, so the only instance comes from getInstance. Injection fills handler before
     * requestAd can read it.
     */
    private ReviewAdManager() {
        context = AzRecorderApp.getInstance().getApplicationContext();
        AzRecorderApp.getAppComponent().injectReviewAdManager(this);
    }

    public static void onAppInstallAdLoaded(ReviewAdManager manager, com.google.android.gms.ads.nativead.NativeAd nativeAppInstallAd) {
        manager.storeAppInstallAd(nativeAppInstallAd);
    }


    public static ReviewAdManager getInstance() {
        if (instance == null) {
            instance = new ReviewAdManager();
        }
        return instance;
    }

    /**
     * Clearing loading here lets a later requestAd, such as the one a click triggers, start a new
     * load.
     */
    private void storeAppInstallAd(com.google.android.gms.ads.nativead.NativeAd nativeAppInstallAd) {
        AppLogger.log("App install ads loaded");
        appInstallAd = nativeAppInstallAd;
        appInstallLoaded = true;
        loading = false;
        if (listener != null) {
            listener.onAdsLoaded();
        }
    }

    /**
     * With fallback true, an error moves on to Google once with fallback false. With fallback
     * false, an error ends the request and calls onAdsFailed.
     */
    private void loadFacebookAd(final boolean fallback) {
        facebookAd = new NativeAd(context, "YOUR_FACEBOOK_PLACEMENT_ID_REVIEW");
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (fallback) {
                    loadGoogleAd(false);
                } else {
                    loading = false;
                    if (listener != null) {
                        listener.onAdsFailed();
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AppLogger.log("Native ad is loaded and ready to be displayed!");
                facebookLoaded = true;
                loading = false;
                if (listener != null) {
                    listener.onAdsLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                AppLogger.log("Native ad clicked!");
                // loading is already false after the load succeeded, so a click starts a fresh
                // request right away.
                requestAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                AppLogger.log("Native ad impression logged!");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };
        facebookAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
        PinkiePie.DianePie();
    }

    /**
     * The Google side of the same one-retry chain. Its final failure clears loading and reports
     * onAdsFailed.
     */
    private void loadGoogleAd(final boolean fallback) {
        AdLoader adLoader = new AdLoader.Builder(context, "")
                .forNativeAd(new ReviewAdLoadedForwarder(this))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        AppLogger.log("Can't request google ads %s", loadAdError.toString());
                        if (fallback) {
                            loadFacebookAd(false);
                        } else {
                            loading = false;
                            if (listener != null) {
                                listener.onAdsFailed();
                            }
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        AppLogger.log("Ad opened");
                        super.onAdOpened();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setMediaAspectRatio(2)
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
     * If reset runs while a load is in flight, the network callback still arrives later. With the
     * listener gone, that callback only sets flags and fields.
     */
    public void reset() {
        listener = null;
        loading = false;

        // A flag is cleared only when its ad object exists. The fields keep the destroyed objects,
        // so callers check the flags before using the getters.
        if (appInstallAd != null) {
            appInstallLoaded = false;
            appInstallAd.destroy();
        }

        if (facebookAd != null) {
            facebookLoaded = false;
            facebookAd.destroy();
        }
    }


    /**
     * Example: if the stored percent is 40, a random value of 39 loads Google first and 40 loads
     * Facebook first. With the unset default of 100, every value below 100 picks Google.
     */
    public void requestAd() {
        if (TimeFormatter.shouldSkipAds(context)) return;

        // Setting the flag in the same step as the check means a second call during a load returns
        // without starting another load.
        if (loading) {
            return;
        } else {
            loading = true;
        }

        // Cleared only after the guard passes, so a blocked call leaves the current result
        // visible.
        appInstallLoaded = false;
        facebookLoaded = false;

        int randomValue = TimeFormatter.randomPercent();

        int googlePercent = handler.getInt(R.string.pref_percent_show_google_ads_review, 100);
        if (randomValue < googlePercent) {
            loadGoogleAd(true);
        } else {
            loadFacebookAd(true);
        }
    }

    public void setListener(ReviewAdsListener listener) {
        this.listener = listener;
    }

    public interface ReviewAdsListener {
        void onAdsLoaded();

        void onAdsFailed();
    }
}
