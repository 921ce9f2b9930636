package com.hecorat.screenrecorder.free.activities;

import com.hecorat.screenrecorder.free.ui.bubble.draw.DrawerBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.screenshot.ScreenshotBubbleManager;

import fc.Cache;
import helpers.LicenseHelper;

public final class ToolboxActivityInjector {
    public static void injectLicenseHelper(ToolboxActivity instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }

    public static void injectDrawerBubbleManager(ToolboxActivity instance, DrawerBubbleManager drawerBubbleManager) {
        instance.drawerBubbleManager = drawerBubbleManager;
    }

    public static void injectScreenshotBubbleManager(ToolboxActivity instance, ScreenshotBubbleManager screenshotBubbleManager) {
        instance.screenshotBubbleManager = screenshotBubbleManager;
    }

    public static void injectCache(ToolboxActivity instance, Cache cache) {
        instance.cache = cache;
    }
}
