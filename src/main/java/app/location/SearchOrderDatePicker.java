/*
 * Date picker for the from and to fields of the pickup order search host. onCreateDialog seeds the
 * dialog from the chosen field's yyyy-MM-dd text. onDateSet writes the picked date back,
 * zero-padded, to the matching activity string and its text view. The kind set at construction
 * decides which pair is read and written.
 */
package app.location;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import com.gardetra.android.activity.PickupSearchOrder1MethodActivity;

/**
 * Kind 0 edits the from date and any other kind edits the to date. The kind is kept in the
 * arguments, and a re-created dialog (a rotation) takes its host from the fragment, so the
 * framework can re-create it through the no-argument constructor.
 */
public final class SearchOrderDatePicker extends DialogFragment
    implements DatePickerDialog.OnDateSetListener
{

    /**
     * Read from the arguments in onCreateDialog, so onDateSet follows the stored kind even when
     * the no-argument constructor left this at 0.
     */
    public int pickerKind;

    public PickupSearchOrder1MethodActivity activity;

    public SearchOrderDatePicker()
    {
    }

    public SearchOrderDatePicker(int kind)
    {
        this.pickerKind = kind;
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        setArguments(args);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The fragment must carry arguments with "kind"; if no arguments were set, getArguments()
        // returns null and this throws NullPointerException.
        this.pickerKind = getArguments().getInt("kind");
        if (activity == null)
            activity = (PickupSearchOrder1MethodActivity) getActivity();
        final int kind = this.pickerKind;
        switch (kind)
        {
            case 0:
            {
                // The from field must read year-month-day as dash-separated integers; the month
                // part is made 0-based for the dialog, so "07" becomes 6.
                final String str = this.activity.fromDateView.getText().toString();
                String[] split = str.split("-");
                final int year = Integer.parseInt(split[0]);
                final int month = Integer.parseInt(split[1]) - 1;
                final int day = Integer.parseInt(split[2]);
                DatePickerDialog dialog1 = new DatePickerDialog(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, this, year, month, day);
                DatePickerDialog dialog2 = new DatePickerDialog(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK, this, year, month, day);
                DatePickerDialog dialog3 = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
                DatePickerDialog dialog4 = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_DARK, this, year, month, day);
                DatePickerDialog dialog5 = new DatePickerDialog(getActivity(), AlertDialog.THEME_TRADITIONAL, this, year, month, day);
                return dialog3;
            }
            default:
            {
                // Same parsing as the from branch, reading toDateView instead.
                final String str = this.activity.toDateView.getText().toString();
                String[] split = str.split("-");
                final int year = Integer.parseInt(split[0]);
                final int month = Integer.parseInt(split[1]) - 1;
                final int day = Integer.parseInt(split[2]);
                DatePickerDialog dialog1 = new DatePickerDialog(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, this, year, month, day);
                DatePickerDialog dialog2 = new DatePickerDialog(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK, this, year, month, day);
                DatePickerDialog dialog3 = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
                DatePickerDialog dialog4 = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_DARK, this, year, month, day);
                DatePickerDialog dialog5 = new DatePickerDialog(getActivity(), AlertDialog.THEME_TRADITIONAL, this, year, month, day);
                return dialog3;
            }
        }
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        final int kind = this.pickerKind;
        switch (kind)
        {
            case 0:
            {
                String monthString = "" + (monthOfYear + 1);
                String dayString =  "" + dayOfMonth;
                String yearString =  "" + year;
                // monthOfYear is 0-based, so it is incremented before padding: 8 becomes "09" and
                // 9 becomes "10"; days under 10 get a leading zero the same way.
                if (monthOfYear < 9)
                    monthString = "0" + monthString;
                if (dayOfMonth < 10)
                    dayString = "0" + dayString;

                // fromDate and the text of fromDateView are kept equal, and the next opening of
                // the picker parses this text back.
                this.activity.fromDate = yearString + "-" + monthString + "-" + dayString;
                this.activity.fromDateView.setText(this.activity.fromDate);
                break;
            }
            default:
            {
                String monthString = "" + (monthOfYear + 1);
                String dayString =  "" + dayOfMonth;
                String yearString =  "" + year;
                if (monthOfYear < 9)
                    monthString = "0" + monthString;
                if (dayOfMonth < 10)
                    dayString = "0" + dayString;

                // Same for the to date; this method sets toDate independently of fromDate.
                this.activity.toDate = yearString + "-" + monthString + "-" + dayString;
                this.activity.toDateView.setText(this.activity.toDate);
                break;
            }
        }
    }
}
