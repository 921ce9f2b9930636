// Stand-in for the no-op call that stands where the Facebook Audience Network's loadAd was: it loads nothing.
package com;

public class PinkiePie {
    public static void DianePie() {
    }
}
