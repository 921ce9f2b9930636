/*
 * Writes YtSettingsFragment's package-private viewModelFactory. It must be called before the
 * fragment's onCreate reads that field.
 */
package com.hecorat.screenrecorder.free.ui.live.youtube.settings;

import ra.ViewModelFactory;

/**
 * Sets the injected fields of YtSettingsFragment.
 */
public final class YtSettingsFragmentInjector {
    public static void inject(YtSettingsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
