/*
 * Copies a ViewModelFactory into a FbResolutionDialogFragment's field. A null is stored as given,
 * and a later call replaces the earlier value.
 */
package nc;

import com.hecorat.screenrecorder.free.ui.live.facebook.settings.FbResolutionDialogFragment;

import ra.ViewModelFactory;

/**
 * Sets the injected fields of FbResolutionDialogFragment.
 */
public final class FbResolutionInjector {
    public static void inject(FbResolutionDialogFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
