// Stand-in for Facebook Audience Network's NativeAdBase. The served 5.8.0 loads its implementation
// from a dex file at run time, which this host cannot run, so an ad here never loads: loadAd() reports
// an error to the listener given through buildLoadAdConfig(), posted on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private NativeAdListener listener;

    /**
     * Ignores context and placementId; the SDK uses the placement to request ads.
     */
    public NativeAdBase(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(this, new AdError(2001, "Audience Network cannot run in this host")));
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void unregisterView() {
    }

    public void destroy() {
    }

    public class NativeAdLoadConfigBuilder {
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public void build() {
        }
    }
}
