package ads;

/**
 * Hands each ad delivered to onNativeAdLoaded() to the manager, which stores it and notifies the listener.
 */
public final class ReviewAdLoadedForwarder implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final ReviewAdManager manager;

    public ReviewAdLoadedForwarder(ReviewAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {
        ReviewAdManager.onAppInstallAdLoaded(manager, unifiedNativeAd);
    }
}
