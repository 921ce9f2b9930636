/*
 * shownBubbles is public, so callers set bits directly; only removal goes through a method.
 */
package com.hecorat.screenrecorder.free.ui.bubble;

/**
 * Keeps which bubbles are on screen, one bit per bubble kind. The bubble windows belong to the
 * bubble managers and are not part of this build.
 */
public class GlobalBubbleManager {
    public int shownBubbles;

    // bubbles: the bits of the bubble kinds to take off the screen.
    public void removeBubbles(int bubbles) {
        // For example, 0b0110 with bubbles 0b0010 leaves 0b0100.
        shownBubbles &= ~bubbles;
    }
}
