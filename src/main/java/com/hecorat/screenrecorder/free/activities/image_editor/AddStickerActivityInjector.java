package com.hecorat.screenrecorder.free.activities.image_editor;

import helpers.LicenseHelper;

/**
 * Sets the injected fields of AddStickerActivity.
 */
public final class AddStickerActivityInjector {
    public static void inject(AddStickerActivity instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }
}
