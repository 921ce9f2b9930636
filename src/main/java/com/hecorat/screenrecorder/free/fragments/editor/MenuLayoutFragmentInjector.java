/*
 * Writes the given LicenseHelper straight into MenuLayoutFragment's package-private field, so it
 * has to stay in that package.
 */
package com.hecorat.screenrecorder.free.fragments.editor;

import helpers.LicenseHelper;

public final class MenuLayoutFragmentInjector {
    public static void inject(MenuLayoutFragment instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }
}
