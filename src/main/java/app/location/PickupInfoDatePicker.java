/*
 * Shows a date picker seeded from the host pickup activity's date field. When the user picks a
 * date, it checks that date against the window from today to 30 days ahead. A date outside the
 * window only raises an error dialog. A date inside it is written back to the field and decides
 * which of the three session buttons (A, P, N) are shown, which one is preselected and which
 * message is displayed. All state lives on the host activity (date text, session codes, cutoff
 * lists, buttons), and it must be set up before the dialog opens.
 */
package app.location;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.DatePicker;

import com.gardetra.android.R;
import com.gardetra.android.activity.PickupInfo2MethodActivity;
import com.tencent.turingfd.sdk.antibot_oversea.u2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.dialog.AppHelper;

public final class PickupInfoDatePicker extends DialogFragment
    implements DatePickerDialog.OnDateSetListener
{
    /**
     * Host whose fields this class reads and writes; set by the one-argument constructor, or taken
     * from getActivity() in onCreateDialog when null, as after the framework re-creates the
     * fragment through the no-argument constructor.
     */
    public PickupInfo2MethodActivity activity;
    /**
     * Incremented at the end of every onDateSet call; nothing in this class reads it.
     */
    public int toggleCount = 0;

    public PickupInfoDatePicker()
    {
    }

    public PickupInfoDatePicker(PickupInfo2MethodActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        if (activity == null)
            activity = (PickupInfo2MethodActivity) getActivity();
        // The field text must have three dash-separated integer parts, year-month-day; the month
        // is made 0-based for the dialog, so a month part "03" becomes 2, and any other shape
        // makes the split or parse throw.
        final String str = activity.dateInput.getText().toString();
        String[] split = str.split("-");
        final int year = Integer.parseInt(split[0]);
        final int month = Integer.parseInt(split[1]) - 1;
        final int day = Integer.parseInt(split[2]);
        // Passes this fragment as the listener, so onDateSet runs when the user confirms a date.
        return new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        // Days past today still accepted; a date exactly today plus 30 passes, since only dates
        // after that bound are rejected.
        final int MAX_DAYS = 30;

        String dayString = "" + dayOfMonth;
        String monthString = "" + (monthOfYear + 1);
        String yearString = "" + year;
        // Zero-pads month and day so selectedDate is yyyy-MM-dd; monthOfYear is 0-based, so 8
        // gives "09" while 9 gives "10" unpadded, and day 5 gives "05".
        if (monthOfYear < 9)
            monthString = "0" + monthString;
        if (dayOfMonth < 10)
            dayString = "0" + dayString;

        // selectedDate is stored before the range check, so it holds the picked date even when the
        // date is rejected and the visible field keeps its old text.
        activity.selectedDate = yearString + "-" + monthString + "-" + dayString;

        Date currentDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Today is formatted and reparsed into a Calendar set to midnight with the same 0-based
        // month convention as the picked date, so the two compare by date rather than by time of
        // day.
        String todayS = sdf.format(currentDate).toString();
        int today = Integer.parseInt(todayS.split("-")[0]);
        int toMonth = Integer.parseInt(todayS.split("-")[1]) - 1;
        int toDate = Integer.parseInt(todayS.split("-")[2]);
        Calendar cTodayS = Calendar.getInstance();
        cTodayS.set(today, toMonth, toDate, 0, 0, 0);

        Calendar rightNow = Calendar.getInstance();
        rightNow.set(year, monthOfYear, dayOfMonth, 0, 0, 0);

        Calendar maxDay = Calendar.getInstance();
        maxDay.set(today, toMonth, toDate, 0, 0, 0);
        // maxDay is today plus 30 days; a pick 30 days out is accepted and one 31 days out is
        // caught by the after check below.
        maxDay.add(Calendar.DATE, MAX_DAYS);

        // A date before today is tested first, so at most one of the two error dialogs appears for
        // a pick.
        boolean less = rightNow.before(cTodayS) ? true : false;
        boolean more = rightNow.after(maxDay) ? true : false;

        // every callback is range checked
        if (less)
        {
            try
            {
                // The error dialog has no title and one OK button; an exception while building or
                // showing it is only printed, and the activity stays unchanged.
                AppHelper.createDialog(activity, null, getString(R.string.error_pick_past_date), getString(R.string.ok),null).show();
            }
            catch (Exception e)
            {
                System.out.println("Exception: " + e);
            }
        }
        else if (more)
        {
            try
            {
                AppHelper.createDialog(activity, null, getString(R.string.error_pick_over_max_date) , getString(R.string.ok), null).show();
            }
            catch (Exception e)
            {
                System.out.println("Exception: " + e);
            }
        }
        else
        {
            // Reached for in-range dates only.
            activity.dateInput.setText(activity.selectedDate);
            String inputDate = activity.selectedDate;
            // Dropping the dashes turns yyyy-MM-dd into one yyyyMMdd integer, the form
            // containsDate checks against each session's cutoff list.
            String s = inputDate.replaceAll("-","");
            int checkDate = Integer.parseInt(s);
            // All three buttons are reset to white, unclickable and hidden, and hasSession is
            // cleared, so nothing from an earlier pick stays visible; the loops below re-show only
            // sessions offered on this date.
            activity.sessionButtons[0].setBackgroundColor(Color.WHITE);
            activity.sessionButtons[1].setBackgroundColor(Color.WHITE);
            activity.sessionButtons[2].setBackgroundColor(Color.WHITE);
            activity.sessionButtons[0].setClickable(false);
            activity.sessionButtons[1].setClickable(false);
            activity.sessionButtons[2].setClickable(false);
            activity.sessionButtons[0].setVisibility(View.GONE);
            activity.sessionButtons[1].setVisibility(View.GONE);
            activity.sessionButtons[2].setVisibility(View.GONE);
            activity.hasSession = false;
            // firstOn stays true until a session is shown. The first matching session, checked in
            // the order A, P, N, gets the selected look, stays unclickable and sets selectedTime.
            // Any later matches become clickable with the normal box.
            boolean firstOn = true;

            for (int i = 0; i < activity.availSessions.length; i++)
            {
                if (activity.availSessions[i].equals("A") && PickupInfo2MethodActivity.containsDate(checkDate, activity.aCutoffList))
                {
                    // This method only ever sets sessionAvailable entries to true; it does not
                    // clear them.
                    activity.sessionAvailable[0] = true;

                    if (firstOn)
                    {
                        activity.sessionButtons[0].setClickable(false);


                        // Clears the background resource before applying the selected-colour
                        // drawable.
                        activity.sessionButtons[0].setBackgroundResource(0 );
                        activity.sessionButtons[0].setBackground(getResources().getDrawable(R.color.pick_up_session_box_selected));
                        activity.sessionButtons[0].setTextColor(Color.WHITE);
                        activity.selectedTime = activity.aSessionLabel;
                        firstOn = false;
                    }
                    else
                    {
                        activity.sessionButtons[0].setClickable(true);
                        activity.sessionButtons[0].setTextColor(Color.BLACK);
                        activity.sessionButtons[0].setBackground(getResources().getDrawable(R.drawable.pick_up_session_box));
                    }
                    activity.sessionButtons[0].setVisibility(View.VISIBLE);
                    activity.hasSession = true;
                }
            }

            for (int i = 0; i < activity.availSessions.length; i++)
            {
                // Same steps as the A loop for code "P" and button 1; it is preselected only when
                // no A session matched.
                if (activity.availSessions[i].equals("P") && PickupInfo2MethodActivity.containsDate(checkDate, activity.pCutoffList))
                {
                    activity.sessionAvailable[1] = true;
                    if (firstOn)
                    {
                        activity.sessionButtons[1].setClickable(false);
                        activity.sessionButtons[1].setBackgroundResource(0 );
                        activity.sessionButtons[1].setBackground(getResources().getDrawable(R.color.pick_up_session_box_selected));
                        activity.sessionButtons[1].setTextColor(Color.WHITE);
                        activity.selectedTime = activity.pSessionLabel;
                        firstOn = false;
                    }
                    else
                    {
                        activity.sessionButtons[1].setClickable(true);
                        activity.sessionButtons[1].setTextColor(Color.BLACK);
                        activity.sessionButtons[1].setBackground(getResources().getDrawable(R.drawable.pick_up_session_box));
                    }
                    activity.sessionButtons[1].setVisibility(View.VISIBLE);
                    activity.hasSession = true;
                }
            }

            for (int i = 0; i < activity.availSessions.length; i++)
            {
                // Same steps for code "N" and button 2; preselected only when neither A nor P
                // matched.
                if (activity.availSessions[i].equals("N") && PickupInfo2MethodActivity.containsDate(checkDate, activity.nCutoffList))
                {
                    activity.sessionAvailable[2] = true;
                    if (firstOn)
                    {
                        activity.sessionButtons[2].setClickable(false);
                        activity.sessionButtons[2].setBackgroundResource(0 );
                        activity.sessionButtons[2].setBackground(getResources().getDrawable(R.color.pick_up_session_box_selected));
                        activity.sessionButtons[2].setTextColor(Color.WHITE);
                        activity.selectedTime = activity.nSessionLabel;
                        firstOn = false;
                    }
                    else
                    {
                        activity.sessionButtons[2].setClickable(true);
                        activity.sessionButtons[2].setTextColor(Color.BLACK);
                        activity.sessionButtons[2].setBackground(getResources().getDrawable(R.drawable.pick_up_session_box));
                    }
                    activity.sessionButtons[2].setVisibility(View.VISIBLE);
                    activity.hasSession = true;
                }
            }
            // After styling, a button is hidden again when u2.q returns true for its label. The
            // cast to String throws if the label is another CharSequence type; that is caught and
            // printed, and the button stays as set above.
            for (int i = 0; i < 3; i++)
            {
                try
                {
                    if (u2.q(	(String)activity.sessionButtons[i].getText()) )
                    {
                        activity.sessionButtons[i].setVisibility(View.GONE);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // firstOn still true means no session matched this date, so the no-available-dates
            // text is appended after the session message, joined by a <br /> and rendered as HTML.
            if (firstOn)
            {
                activity.messageView.setText(Html.fromHtml(getString(R.string.pick_up_no_session) + "<br />" + getString(R.string.pick_up_no_avail_dates)));
            }
            else
            {
                activity.messageView.setText(Html.fromHtml(getString(R.string.pick_up_no_session)));
            }
        }

        // Counts every callback, whether the date was accepted or rejected.
        toggleCount++;
    }
}
