// Stand-in for Google Mobile Ads' AdLoader and its Builder. Each load serves one plain ad to the
// loaded-listener, posted on the main looper; after a test's own failLoads(true) each load reports an
// error to the AdListener instead.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private static boolean failLoads;
    private final NativeAd.OnNativeAdLoadedListener loadedListener;
    private final AdListener adListener;

    AdLoader(NativeAd.OnNativeAdLoadedListener loadedListener, AdListener adListener) {
        this.loadedListener = loadedListener;
        this.adListener = adListener;
    }

    public static void failLoads(boolean fail) {
        failLoads = fail;
    }

    /**
     * The request is ignored and nothing is fetched, where Google Mobile Ads loads an ad for the
     * unit ID over the network.
     */
    public void loadAd(AdRequest request) {
        final boolean fail = failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill"));
            } else {
                loadedListener.onNativeAdLoaded(new NativeAd("Sample ad", "A plain ad from the stand-in network",
                        "Open", new ColorDrawable(0xFF4286F4)));
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener loadedListener;
        private AdListener adListener;

        /**
         * The context and the ad unit ID are both ignored.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are dropped.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(loadedListener, adListener);
        }
    }
}
