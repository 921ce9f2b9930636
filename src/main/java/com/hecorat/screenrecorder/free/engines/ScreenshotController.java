package com.hecorat.screenrecorder.free.engines;

/**
 * One per component; the component hands the same instance to every class injected with it.
 */
public class ScreenshotController {
}
