// Stand-in for Facebook Audience Network's NativeAdView (the native ad template): render gives a blank
// view (the network never loads an ad in this host, so the code never reaches it).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public static View render(Context context, NativeAd ad) {
        return new View(context);
    }
}
