/*
 * Writes FbSettingsFragment's package-private viewModelFactory. It must be called before the
 * fragment's onCreate reads that field.
 */
package com.hecorat.screenrecorder.free.ui.live.facebook.settings;

import ra.ViewModelFactory;

/**
 * Sets the injected fields of FbSettingsFragment.
 */
public final class FbSettingsFragmentInjector {
    public static void inject(FbSettingsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
