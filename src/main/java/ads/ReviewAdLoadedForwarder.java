package ads;

/**
 * Hands each ad delivered to a() to the manager, which stores it and notifies the listener.
 */
public final class ReviewAdLoadedForwarder implements com.google.android.gms.ads.nativead.NativeAd.c_2 {
    public final ReviewAdManager manager;

    public ReviewAdLoadedForwarder(ReviewAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void a(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {
        ReviewAdManager.onAppInstallAdLoaded(manager, unifiedNativeAd);
    }
}
