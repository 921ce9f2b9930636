/*
 * Declares what the YouTube subcomponent can inject: four fragment types, each set up by its own
 * method, plus a Builder that produces the subcomponent.
 */
package pc;

import com.hecorat.screenrecorder.free.ui.live.youtube.LiveYtFragment;
import com.hecorat.screenrecorder.free.ui.live.youtube.LoginYtFragment;
import com.hecorat.screenrecorder.free.ui.live.youtube.settings.YtResolutionDialogFragment;
import com.hecorat.screenrecorder.free.ui.live.youtube.settings.YtSettingsFragment;

/**
 * Injects the YouTube live fragments with a ViewModelFactory over its own view models.
 */
public interface YtSubcomponent {
    void injectYtResolution(YtResolutionDialogFragment instance);

    void injectYtSettings(YtSettingsFragment instance);

    void injectLoginYt(LoginYtFragment instance);

    void injectLiveYt(LiveYtFragment instance);

    /**
     * AppComponent.ytBuilder hands out this Builder, and build takes no arguments.
     */
    interface Builder {
        YtSubcomponent build();
    }
}
