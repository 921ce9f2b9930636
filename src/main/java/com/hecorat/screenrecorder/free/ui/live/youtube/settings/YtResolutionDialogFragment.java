/*
 * On attach, the ytBuilder subcomponent injects viewModelFactory. onCreate then gets a
 * YtSettingsViewModel from that factory, and the dialog shown is a title-only AlertDialog.
 */
package com.hecorat.screenrecorder.free.ui.live.youtube.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.thisisdjmcee.free.R;

import ra.ViewModelFactory;

/**
 * A dialog that shows its title; the component injects it when it is attached.
 */
public class YtResolutionDialogFragment extends DialogFragment {
    public ViewModelFactory viewModelFactory;
    YtSettingsViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        // This must stay ahead of onCreate, which reads viewModelFactory.
        AzRecorderApp.getAppComponent().ytBuilder().build().injectYtResolution(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keyed by this dialog, so it holds a separate YtSettingsViewModel from the one
        // YtSettingsFragment gets.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(YtSettingsViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.title_yt_resolution).create();
    }
}
