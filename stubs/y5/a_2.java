// Stand-in for Google Mobile Ads' NativeAdOptions and its Builder (a_3: b = setAdChoicesPlacement,
// c = setMediaAspectRatio, a = build), obfuscated names as the code writes them.
package y5;

public class a_2 {
    public static class a_3 {
        public a_3 b(int adChoicesPlacement) {
            return this;
        }

        public a_3 c(int mediaAspectRatio) {
            return this;
        }

        public a_2 a() {
            return new a_2();
        }
    }
}
