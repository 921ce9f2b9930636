package com.hecorat.screenrecorder.free.activities.main_setting_drawer;

import helpers.LicenseHelper;

/**
 * Sets the injected fields of LanguagesActivity.
 */
public final class LanguagesActivityInjector {
    public static void inject(LanguagesActivity instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }
}
