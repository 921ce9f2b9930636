// Stand-in for Google Mobile Ads' AdListener (obfuscated name as the code writes it): m = onAdFailedToLoad, s = onAdOpened.
package l5;

public abstract class b_2 {
    public void m(k_2 loadAdError) {
    }

    public void s() {
    }
}
