// Stand-in for Google Mobile Ads' NativeAd (a = destroy, b = getBody, c = getCallToAction,
// d = getHeadline, e = getIcon; Image.a = getDrawable; c_2 = OnNativeAdLoadedListener, a = onNativeAdLoaded).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {
    private String headline;
    private String body;
    private String callToAction;
    private Image icon;

    public NativeAd(String headline, String body, String callToAction, Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = new Image(icon);
    }

    public void a() {
        headline = null;
        body = null;
        callToAction = null;
        icon = null;
    }

    public String b() {
        return body;
    }

    public String c() {
        return callToAction;
    }

    public String d() {
        return headline;
    }

    public Image e() {
        return icon;
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a() {
            return drawable;
        }
    }

    public interface c_2 {
        void a(NativeAd nativeAd);
    }
}
