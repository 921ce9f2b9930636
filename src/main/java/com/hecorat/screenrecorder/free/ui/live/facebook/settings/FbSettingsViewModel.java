package com.hecorat.screenrecorder.free.ui.live.facebook.settings;

import androidx.lifecycle.ViewModel;

/**
 * Created by the subcomponent's ViewModelFactory for the live fragments.
 */
public class FbSettingsViewModel extends ViewModel {
}
