/*
 * A dialog fragment whose LicenseHelper is filled in by the app component during attach, and whose
 * dialog carries only a title.
 */
package fb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.thisisdjmcee.free.R;

import helpers.LicenseHelper;

/**
 * A dialog that shows its title; the component injects it when it is attached.
 */
public class LicenseCheckDialog extends DialogFragment {
    LicenseHelper licenseHelper;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so licenseHelper is already set when later
        // lifecycle callbacks such as onCreateDialog run.
        AzRecorderApp.getAppComponent().injectLicenseCheck(this);
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.title_license_check).create();
    }
}
