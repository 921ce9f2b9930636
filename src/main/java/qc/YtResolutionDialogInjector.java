/*
 * Copies a ViewModelFactory into a YtResolutionDialogFragment's field. A null is stored as given,
 * and a later call replaces the earlier value.
 */
package qc;

import com.hecorat.screenrecorder.free.ui.live.youtube.settings.YtResolutionDialogFragment;

import ra.ViewModelFactory;

/**
 * Sets the injected fields of YtResolutionDialogFragment.
 */
public final class YtResolutionDialogInjector {
    public static void inject(YtResolutionDialogFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
