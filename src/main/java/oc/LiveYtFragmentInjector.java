/*
 * Assigns a ViewModelFactory to a LiveYtFragment's field. A null is stored as given, and a later
 * call replaces it.
 */
package oc;

import com.hecorat.screenrecorder.free.ui.live.youtube.LiveYtFragment;

import ra.ViewModelFactory;

/**
 * Sets the injected fields of LiveYtFragment.
 */
public final class LiveYtFragmentInjector {
    public static void inject(LiveYtFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
