// Stand-in for Facebook Audience Network's NativeBannerAdView: render gives a blank view (the network
// never loads an ad in this host, so the code never reaches it).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_120
    }

    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        // A blank View, where Audience Network renders the ad's assets into the view it returns.
        return new View(context);
    }
}
