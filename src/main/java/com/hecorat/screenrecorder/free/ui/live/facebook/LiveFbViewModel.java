package com.hecorat.screenrecorder.free.ui.live.facebook;

import androidx.lifecycle.ViewModel;

/**
 * Created by the subcomponent's ViewModelFactory for the live fragments.
 */
public class LiveFbViewModel extends ViewModel {
}
