/*
 * Has one static setter per injected field of MainActivity. Each setter writes a package-private
 * field, so this class has to live in the same package. The setters are independent and may be
 * called in any order; each only overwrites its own field.
 */
package com.hecorat.screenrecorder.free.ui;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.main.MainBubbleManager;

import helpers.LicenseHelper;

public final class MainActivityInjector {
    public static void injectLicenseHelper(MainActivity instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }

    public static void injectAnalytics(MainActivity instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectMainBubbleManager(MainActivity instance, MainBubbleManager mainBubbleManager) {
        instance.mainBubbleManager = mainBubbleManager;
    }

    public static void injectGlobalBubbleManager(MainActivity instance, GlobalBubbleManager globalBubbleManager) {
        instance.globalBubbleManager = globalBubbleManager;
    }
}
