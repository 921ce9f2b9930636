// Stand-in for Facebook Audience Network's NativeAdViewAttributes: the colours of a rendered ad, which
// the stand-in render does not draw.
package com.facebook.ads;

import android.content.Context;

public class NativeAdViewAttributes {
    public NativeAdViewAttributes(Context context) {
    }

    /**
     * Setters drop the colour; the SDK's store it.
     */
    public NativeAdViewAttributes setBackgroundColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        return this;
    }
}
