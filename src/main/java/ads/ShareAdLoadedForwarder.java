package ads;

/**
 * Hands each ad delivered to onNativeAdLoaded() to the manager, which stores it and notifies the listener.
 */
public final class ShareAdLoadedForwarder implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final ShareAdManager manager;

    public ShareAdLoadedForwarder(ShareAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {
        ShareAdManager.onAppInstallAdLoaded(manager, unifiedNativeAd);
    }
}
