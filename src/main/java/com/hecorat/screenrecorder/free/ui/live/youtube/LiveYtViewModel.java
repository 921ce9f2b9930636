package com.hecorat.screenrecorder.free.ui.live.youtube;

import androidx.lifecycle.ViewModel;

/**
 * Created by the subcomponent's ViewModelFactory for the live fragments.
 */
public class LiveYtViewModel extends ViewModel {
}
