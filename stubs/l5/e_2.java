// Stand-in for Google Mobile Ads' AdRequest and its Builder (a_2, c() = build), obfuscated names as the code writes them.
package l5;

public class e_2 {
    public static class a_2 {
        public e_2 c() {
            return new e_2();
        }
    }
}
