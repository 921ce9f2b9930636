/*
 * A login page made of one TextView. On attach, a new ytBuilder subcomponent fills its four public
 * helpers, and the view does not read any of them. Unlike the other live pages, it has no view
 * model.
 */
package com.hecorat.screenrecorder.free.ui.live.youtube;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.thisisdjmcee.free.R;

import helpers.LicenseHelper;
import na.AccountStore;
import xa.YtAuthHelper;
import xa.YtTokenHelper;

/**
 * A page that shows its title; the component injects it when it is attached.
 */
public class LoginYtFragment extends Fragment {
    public LicenseHelper licenseHelper;
    public AccountStore accountStore;
    public YtAuthHelper ytAuthHelper;
    public YtTokenHelper ytTokenHelper;

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so the helpers are already set by the time any
        // later lifecycle method runs.
        AzRecorderApp.getAppComponent().ytBuilder().build().injectLoginYt(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.title_login_yt);
        return title;
    }
}
