/*
 * Shows a single TextView with the bubble-controls title as its whole view. The app component's
 * injectBubbleControls fills the package-private fields when the fragment attaches.
 */
package db;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.ui.bubble.draw.DrawerBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.screenshot.ScreenshotBubbleManager;
import com.thisisdjmcee.free.R;

import fc.Cache;
import helpers.LicenseHelper;
import vb.SettingsDrawer;
import vb.Toolbox;

/**
 * A page that shows its title; the component injects it when it is attached.
 */
public class BubbleControlsFragment extends Fragment {
    LicenseHelper licenseHelper;
    ScreenshotBubbleManager screenshotBubbleManager;
    DrawerBubbleManager drawerBubbleManager;
    Cache cache;
    SettingsDrawer settingsDrawer;
    Toolbox toolbox;
    FirebaseAnalytics analytics;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the fields are set before any later lifecycle
        // step of this fragment.
        AzRecorderApp.getAppComponent().injectBubbleControls(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built from the inflater's context so it takes that context's theme; the container is not
        // used and the view is not attached here.
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.title_bubble_controls);
        return title;
    }
}
