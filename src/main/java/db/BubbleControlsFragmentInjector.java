/*
 * Static setters that each write one dependency into a BubbleControlsFragment field. They rely on
 * the fields being package-private and this class sharing the db package; each call overwrites the
 * earlier value, and a null argument is stored as given.
 */
package db;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.ui.bubble.draw.DrawerBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.screenshot.ScreenshotBubbleManager;

import fc.Cache;
import helpers.LicenseHelper;
import vb.SettingsDrawer;
import vb.Toolbox;

/**
 * Sets the injected fields of BubbleControlsFragment.
 */
public final class BubbleControlsFragmentInjector {
    /**
     * instance must not be null, or the assignment throws NullPointerException.
     */
    public static void injectLicenseHelper(BubbleControlsFragment instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }

    public static void injectScreenshotBubbleManager(BubbleControlsFragment instance, ScreenshotBubbleManager screenshotBubbleManager) {
        instance.screenshotBubbleManager = screenshotBubbleManager;
    }

    public static void injectDrawerBubbleManager(BubbleControlsFragment instance, DrawerBubbleManager drawerBubbleManager) {
        instance.drawerBubbleManager = drawerBubbleManager;
    }

    public static void injectCache(BubbleControlsFragment instance, Cache cache) {
        instance.cache = cache;
    }

    public static void injectSettingsDrawer(BubbleControlsFragment instance, SettingsDrawer settingsDrawer) {
        instance.settingsDrawer = settingsDrawer;
    }

    public static void injectToolbox(BubbleControlsFragment instance, Toolbox toolbox) {
        instance.toolbox = toolbox;
    }

    public static void injectAnalytics(BubbleControlsFragment instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }
}
