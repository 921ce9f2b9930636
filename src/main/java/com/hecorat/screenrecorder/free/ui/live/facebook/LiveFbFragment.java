/*
 * A page made of one TextView. On attach, a new subcomponent from fbBuilder injects
 * viewModelFactory, which onCreate uses to get this page's LiveFbViewModel.
 */
package com.hecorat.screenrecorder.free.ui.live.facebook;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.thisisdjmcee.free.R;

import ra.ViewModelFactory;

/**
 * A page that shows its title; the component injects it when it is attached.
 */
public class LiveFbFragment extends Fragment {
    public ViewModelFactory viewModelFactory;
    LiveFbViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        // Each attach builds a new subcomponent, and this must run before onCreate reads the
        // factory.
        AzRecorderApp.getAppComponent().fbBuilder().build().injectLiveFb(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keyed by this fragment rather than its activity, so each page gets its own instance.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(LiveFbViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.title_live_fb);
        return title;
    }
}
