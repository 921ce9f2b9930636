/*
 * Fills one ad slot with either a Facebook or a Google native ad. Each method shows its own
 * container and hides the other one, so the last call decides which ad is visible. The place view
 * must contain both containers, because each method looks up both of them.
 */
package ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdView;
import com.thisisdjmcee.free.R;

/**
 * Shows a loaded ad in the layout native_ad_view, which the review and share screens show.
 */
public final class NativeAdViews {

    public static void showFacebook(View place, NativeAd ad) {
        NativeAdLayout fbAdLayout = place.findViewById(R.id.fb_ad_layout);
        // A reload after a click brings a new ad, which replaces the one shown.
        fbAdLayout.removeAllViews();
        // NativeAdView.render builds the whole ad view from the loaded ad, so no asset views are
        // wired here.
        fbAdLayout.addView(NativeAdView.render(place.getContext(), ad));
        fbAdLayout.setVisibility(View.VISIBLE);
        place.findViewById(R.id.google_ad_view).setVisibility(View.GONE);
    }

    public static void showGoogle(View place, com.google.android.gms.ads.nativead.NativeAd ad) {
        com.google.android.gms.ads.nativead.NativeAdView adView = place.findViewById(R.id.google_ad_view);
        // The asset views are registered before any text is set, because the text is then written
        // through the ad view's getters.
        adView.setHeadlineView(place.findViewById(R.id.headline_text));
        adView.setBodyView(place.findViewById(R.id.body_text));
        adView.setCallToActionView(place.findViewById(R.id.call_to_action_button));
        adView.setIconView(place.findViewById(R.id.icon_image));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        // An ad without an icon leaves the icon view showing whatever image it already had.
        if (ad.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        }

        // The ad is bound only after its asset views are registered and filled.
        adView.setNativeAd(ad);
        adView.setVisibility(View.VISIBLE);
        place.findViewById(R.id.fb_ad_layout).setVisibility(View.GONE);
    }
}
