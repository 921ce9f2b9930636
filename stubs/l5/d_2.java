// Stand-in for Google Mobile Ads' AdLoader and its Builder (a_2: c = forNativeAd, e = withAdListener,
// g = withNativeAdOptions, a = build; d_2.a = loadAd), obfuscated names as the code writes them.
// Each load serves one plain ad to the loaded-listener, posted on the main looper; after a test's own
// failLoads(true) each load reports an error to the AdListener instead.
package l5;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class d_2 {
    private static boolean failLoads;
    private final NativeAd.c_2 loadedListener;
    private final b_2 adListener;

    d_2(NativeAd.c_2 loadedListener, b_2 adListener) {
        this.loadedListener = loadedListener;
        this.adListener = adListener;
    }

    public static void failLoads(boolean fail) {
        failLoads = fail;
    }

    public void a(e_2 request) {
        final boolean fail = failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                adListener.m(new k_2(3, "No fill"));
            } else {
                loadedListener.a(new NativeAd("Sample ad", "A plain ad from the stand-in network",
                        "Open", new ColorDrawable(0xFF4286F4)));
            }
        });
    }

    public static class a_2 {
        private NativeAd.c_2 loadedListener;
        private b_2 adListener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 c(NativeAd.c_2 listener) {
            loadedListener = listener;
            return this;
        }

        public a_2 e(b_2 listener) {
            adListener = listener;
            return this;
        }

        public a_2 g(y5.a_2 options) {
            return this;
        }

        public d_2 a() {
            return new d_2(loadedListener, adListener);
        }
    }
}
