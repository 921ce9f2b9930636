/*
 * Shows a page made of a single TextView holding its title. The app component injects it when it
 * attaches; the class declares licenseHelper and analytics fields.
 */
package sa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.thisisdjmcee.free.R;

import helpers.LicenseHelper;

/**
 * A page that shows its title; the component injects it when it is attached.
 */
public class SettingsFragment extends Fragment {
    LicenseHelper licenseHelper;
    FirebaseAnalytics analytics;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so whatever the component sets is in place before
        // the rest of attachment and every later callback.
        AzRecorderApp.getAppComponent().injectSettingsScreen(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The TextView is made in code from the inflater's context and returned unattached,
        // leaving the fragment system to place it in the container.
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.title_settings_screen);
        return title;
    }
}
