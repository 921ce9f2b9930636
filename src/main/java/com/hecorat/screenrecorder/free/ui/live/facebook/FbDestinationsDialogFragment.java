/*
 * On attach, a freshly built fbBuilder subcomponent fills viewModelFactory, and onCreate then
 * obtains a LiveFbViewModel through that factory. The dialog itself is a title-only AlertDialog.
 */
package com.hecorat.screenrecorder.free.ui.live.facebook;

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
public class FbDestinationsDialogFragment extends DialogFragment {
    public ViewModelFactory viewModelFactory;
    LiveFbViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach and therefore before onCreate, where
        // viewModelFactory is first read.
        AzRecorderApp.getAppComponent().fbBuilder().build().injectFbDestinationsDialog(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this dialog, so the view model outlives configuration changes of the dialog
        // but is not shared with other fragments.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(LiveFbViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.title_fb_destinations).create();
    }
}
