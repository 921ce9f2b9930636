/*
 * Writes the component's ViewModelFactory into the fragment's viewModelFactory field, which must
 * be public because the fragment lives in another package.
 */
package lc;

import com.hecorat.screenrecorder.free.ui.live.facebook.FbDestinationsDialogFragment;

import ra.ViewModelFactory;

/**
 * Sets the injected fields of FbDestinationsDialogFragment.
 */
public final class FbDestinationsInjector {
    public static void inject(FbDestinationsDialogFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
