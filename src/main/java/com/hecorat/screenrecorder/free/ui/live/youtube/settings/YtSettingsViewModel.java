package com.hecorat.screenrecorder.free.ui.live.youtube.settings;

import androidx.lifecycle.ViewModel;

/**
 * Created by the subcomponent's ViewModelFactory for the live fragments.
 */
public class YtSettingsViewModel extends ViewModel {
}
