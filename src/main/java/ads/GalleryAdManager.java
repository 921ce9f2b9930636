/*
 * Keeps two shared native-ad loaders: one for type 0 and one for every other type value. On each
 * request, a stored percentage picks whether Google or Facebook loads first, and a failure on that
 * network tries the other network once. requestAd starts a load. The network callbacks set the
 * loaded flags and the state field, then call the listener. A screen then checks isGoogleLoaded or
 * isFacebookLoaded and reads the matching getter. The listener is set and cleared from outside, so
 * each callback checks it for null.
 */
package ads;

import android.content.Context;

import com.PinkiePie;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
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

public class GalleryAdManager {
    /**
     * Holds the instance built with type 1. getInstance returns it for any type other than 0.
     */
    private static GalleryAdManager imageInstance;
    private static GalleryAdManager galleryInstance;
    private final int type;
    private com.google.android.gms.ads.nativead.NativeAd googleAd;
    private NativeBannerAd facebookAd;
    // 0: idle, 1: loading, 2: loading failed
    private int state = 0;
    private final Context context;

    /**
     * Set true only when an ad arrives, and reset to false only at the start of requestAd.
     */
    private boolean googleLoaded;
    private boolean facebookLoaded;

    private GalleryAdsListener listener = null;

    @Inject
    LicenseHelper handler;

   /**
    * Static entry point so that GalleryAdLoadedForwarder can reach the private storeGoogleAd.
    */
   public static void onGoogleAdLoaded(GalleryAdManager manager, com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        manager.storeGoogleAd(nativeAd);
    }

    /**
     * Example: getInstance(5) and getInstance(1) both return the one instance built with type 1.
     */
    public static GalleryAdManager getInstance(int type) {
        if (type == 0) {
            if (galleryInstance == null) {
                galleryInstance = new GalleryAdManager(0);
            }
            return galleryInstance;
        } else {
            if (imageInstance == null) {
                imageInstance = new GalleryAdManager(1);
            }
            return imageInstance;
        }
    }

    /**
     * Injection runs first, so handler is set before any requestAd reads it. The application
     * context keeps the shared instance from holding an activity.
     */
    protected GalleryAdManager(int type) {
        AzRecorderApp.getAppComponent().injectGalleryAdManager(this);
        context = AzRecorderApp.getInstance().getApplicationContext();
        this.type = type;
    }

    /**
     * state is left at 1 here, so after a success only requests with from == 2 start a new load.
     */
    private void storeGoogleAd(com.google.android.gms.ads.nativead.NativeAd nativeAppInstallAd) {
        googleAd = nativeAppInstallAd;
        googleLoaded = true;
        if (listener != null) {
            listener.onAdsLoaded();
        }
    }

    /**
     * With fallback true, an error tries Google once with fallback false. A single request
     * therefore makes at most two attempts.
     */
    private void loadFacebookAd(final boolean fallback) {
        String key;
        if (type == 0) {
            key = "YOUR_FACEBOOK_PLACEMENT_ID_GALLERY";
        } else {
            key = "YOUR_FACEBOOK_PLACEMENT_ID_GALLERY_IMAGE";
        }

        // Replaces the previous banner reference. The old object is not destroyed here.
        facebookAd = new NativeBannerAd (context, key);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                AppLogger.log("Native ad failed to load: %s", adError.getErrorMessage());

                if (fallback) {
                    loadGoogleAd(false);
                } else {
                    // State 2 with both flags false makes isFallbackNeeded true, which lets the
                    // next requestAd run whatever its origin.
                    state = 2;
                    if (listener != null) {
                        listener.onAdsFailed();
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // state stays 1 after a Facebook success as well.
                facebookLoaded = true;
                if (listener != null) {
                    listener.onAdsLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // A click reloads with from 2, which passes the state gate even while state is 1.
                requestAd(2);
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
     * Mirrors loadFacebookAd: a first failure with fallback true moves on to Facebook with
     * fallback false. A second failure ends the request in state 2.
     */
    private void loadGoogleAd(final boolean fallback) {
        AdLoader adLoader = new AdLoader.Builder(context, "")
                .forNativeAd(new GalleryAdLoadedForwarder(this))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (fallback) {
                            loadFacebookAd(false);
                        } else {
                            state = 2;
                            if (listener != null) {
                                listener.onAdsFailed();
                            }
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        // Opening a Google ad also forces a reload through from 2.
                        requestAd(2);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(1)
                        .setMediaAspectRatio(type == 0 ? 4 : 3)
                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }



    public NativeBannerAd getFacebookAd() {
        return facebookAd;
    }

    public com.google.android.gms.ads.nativead.NativeAd getGoogleAd() {
        return googleAd;
    }

    /**
     * True only when the final attempt of a request failed and neither network delivered an ad.
     */
    public boolean isFallbackNeeded() {
        return !googleLoaded && !facebookLoaded && state == 2;
    }

    public boolean isFacebookLoaded() {
        return facebookLoaded;
    }

    public boolean isGoogleLoaded() {
        return googleLoaded;
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Example: if the stored percent is 70, a random value of 45 loads Google first and a value of
     * 70 loads Facebook first. With the default of 100, every value below 100 picks Google.
     */
    public void requestAd(int from) {
        int googlePercent;

        // The skip check comes before any state change, so a skipped request leaves the flags and
        // state untouched.
        if (TimeFormatter.shouldSkipAds(context)) return;

        // from == 2 forces a reload after an ad was clicked or opened
        if (state != 0 && !isFallbackNeeded() && from != 2) return;


        if (type == 0) {
            googlePercent = handler.getInt(R.string.pref_percent_show_google_ads_gallery, 100);
        } else {
            googlePercent = handler.getInt(R.string.pref_percent_show_google_ads_gallery_for_image, 100);
        }

        // Clearing the flags stops an earlier ad from counting as loaded for this request. The ad
        // fields keep their old objects until replaced.
        googleLoaded = false;
        facebookLoaded = false;
        // Set before the load starts, so calls made while loading return at the gate unless from
        // is 2.
        state = 1;

        int randomValue = TimeFormatter.randomPercent();

        if (randomValue < googlePercent) {
            loadGoogleAd(true);
        } else {
            loadFacebookAd(true);
        }

    }

    public void setListener(GalleryAdsListener listener) {
        this.listener = listener;
    }

    public interface GalleryAdsListener {
        void onAdsLoaded();

        void onAdsFailed();
    }
}
