/*
 * Declares the injection points of the Facebook live screens; an implementation built through
 * Builder fills each fragment's fields when its inject method is called.
 */
package mc;

import com.hecorat.screenrecorder.free.ui.live.facebook.FbDestinationsDialogFragment;
import com.hecorat.screenrecorder.free.ui.live.facebook.LiveFbFragment;
import com.hecorat.screenrecorder.free.ui.live.facebook.settings.FbResolutionDialogFragment;
import com.hecorat.screenrecorder.free.ui.live.facebook.settings.FbSettingsFragment;

/**
 * Injects the Facebook live fragments with a ViewModelFactory over its own view models.
 */
public interface FbSubcomponent {
    void injectFbSettings(FbSettingsFragment instance);

    void injectFbResolutionDialog(FbResolutionDialogFragment instance);

    void injectFbDestinationsDialog(FbDestinationsDialogFragment instance);

    void injectLiveFb(LiveFbFragment instance);

    interface Builder {
        /**
         * Each call returns a subcomponent ready to inject the four fragments.
         */
        FbSubcomponent build();
    }
}
