package ads;

/**
 * Hands each ad delivered to onNativeAdLoaded() to the manager, which stores it and notifies the listener.
 */
public final class GalleryAdLoadedForwarder implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final GalleryAdManager manager;

    public GalleryAdLoadedForwarder(GalleryAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        GalleryAdManager.onGoogleAdLoaded(manager, nativeAd);
    }
}
