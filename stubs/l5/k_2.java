// Stand-in for Google Mobile Ads' LoadAdError (obfuscated name as the code writes it).
package l5;

public class k_2 {
    private final int code;
    private final String message;

    public k_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
