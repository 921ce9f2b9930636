/*
 * Shows an AlertDialog that has only a title. The app component sets its firebaseAnalytics when
 * the dialog attaches.
 */
package sa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.thisisdjmcee.free.R;

/**
 * A dialog that shows its title; the component injects it when it is attached.
 */
public class SettingsDialog extends DialogFragment {
    FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the field is set before any later callback,
        // including onCreateDialog.
        AzRecorderApp.getAppComponent().injectSettings(this);
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.title_settings_dialog).create();
    }
}
