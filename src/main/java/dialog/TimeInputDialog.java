/*
 * newInstance stores the bounds and which end is edited in the arguments Bundle, and
 * onCreateDialog reads them back to build an alert with a free-text field. The OK button passes
 * the text to onTimeEntered, which parses it to milliseconds, refuses values outside min..max with
 * a toast and delivers accepted ones to the fragment in the edit container.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.thisisdjmcee.free.R;

import utils.TimeFormatter;
import sc.ToastUtils;

/**
 * Asks for a time (seconds, or minutes:seconds) between min and max milliseconds and hands it to
 * the edit screen shown in the editor (its TimeInputDialogListener), as the range start or end.
 */
public class TimeInputDialog extends DialogFragment {

    public interface TimeInputDialogListener {
        void onRangePositionChanged(int time, boolean isStart);
    }

    /**
     * Arguments rather than fields, so the values survive the fragment manager recreating the
     * dialog.
     */
    public static TimeInputDialog newInstance(int min, int max, boolean isStart) {
        Bundle args = new Bundle();
        args.putInt("min", min);
        args.putInt("max", max);
        args.putBoolean("isStart", isStart);
        TimeInputDialog dialog = new TimeInputDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int min = getArguments().getInt("min");
        final int max = getArguments().getInt("max");
        final boolean isStart = getArguments().getBoolean("isStart");
        final EditText input = new EditText(getActivity());
        // Plain text so the colon can be typed; a number input would not accept it.
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint(R.string.edit_time_input_hint);
        return new AlertDialog.Builder(getActivity())
                .setTitle(isStart ? R.string.edit_time_input_start : R.string.edit_time_input_end)
                .setMessage(getString(R.string.edit_time_input_bounds, TimeFormatter.format(min), TimeFormatter.format(max)))
                .setView(input)
                .setPositiveButton(R.string.ok, (d, which) -> onTimeEntered(input.getText().toString(), min, max, isStart))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private void onTimeEntered(String text, int min, int max, boolean isStart) {
        int time;
        try {
            // The last part is seconds and the first adds minutes: "1:30.5" gives 90.5 s, 90500
            // ms, and "45" gives 45000 ms.
            String[] parts = text.trim().split(":");
            double seconds = Double.parseDouble(parts[parts.length - 1]);
            if (parts.length > 1) seconds += 60 * Integer.parseInt(parts[0]);
            // Rounds to the nearest millisecond, so 2.0004 s becomes 2000 ms.
            time = (int) Math.round(seconds * 1000);
        } catch (NumberFormatException e) {
            // Unparseable text, an empty field included, becomes -1, which fails the range check
            // whenever min is 0 or more.
            time = -1;
        }
        // Both bounds are inclusive: a time equal to min or max is accepted.
        if (time < min || time > max) {
            ToastUtils.show(getActivity(), R.string.edit_time_input_out_of_range);
            return;
        }
        // No caller passes a listener: it is the edit screen shown in the editor.
        Fragment shown = getFragmentManager().findFragmentById(R.id.edit_fragment_container);
        // If the shown fragment does not implement the listener, an accepted time is dropped
        // without notice.
        if (shown instanceof TimeInputDialogListener) {
            ((TimeInputDialogListener) shown).onRangePositionChanged(time, isStart);
        }
    }
}
