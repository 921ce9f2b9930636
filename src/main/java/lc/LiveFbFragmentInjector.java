/*
 * Gives LiveFbFragment the component's ViewModelFactory by writing its field, which is public
 * because the fragment sits in another package.
 */
package lc;

import com.hecorat.screenrecorder.free.ui.live.facebook.LiveFbFragment;

import ra.ViewModelFactory;

/**
 * Sets the injected fields of LiveFbFragment.
 */
public final class LiveFbFragmentInjector {
    public static void inject(LiveFbFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
