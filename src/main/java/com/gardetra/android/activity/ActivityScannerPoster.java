/*
 * Shows the screen where the user picks how to fill in a pre-customs form, then passes the form on
 * to the next screen. If getFormData returns null, onCreate builds a placeholder form with
 * initForm and starts DeliveryServiceTask. That task makes a SOAP call, and its onPostExecute
 * attaches the button listeners; if the call returned nothing, it shows an error dialog whose
 * dismissal closes the activity. If form data already exists, onCreate attaches similar listeners
 * at once, with no network call. onStop cancels an unfinished task and onResume restarts a
 * cancelled one; onResume also reloads a private submission log into four static parallel lists.
 */
package com.gardetra.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gardetra.android.R;
import com.gardetra.android.service.SoapService;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class ActivityScannerPoster extends EasyPreCustomsFormTemplate
{
    /**
     * Tag for every Log.i call in this class except the one in loadSubmittedLog's catch, which
     * passes the same text as a literal.
     */
    private String logTag = "Sengital";
    /**
     * Stays 0 until onCreate parses the cs_srv_id string resource; DeliveryServiceTask passes it
     * to the SOAP call. A non-numeric resource would make onCreate throw NumberFormatException.
     */
    private int serviceId = 0;
    /**
     * Remains null when onCreate takes the existing-form branch, so the null checks in onResume
     * and onStop then do nothing.
     */
    private AsyncTask loadTask = null;

    /**
     * The form that the background call and every click listener share; each navigation listener
     * serializes it into the next activity's extras.
     */
    public EasyPreCustomsForm form;
    /**
     * Set by initForm to the cs_not_available text, and used as the first element of each
     * placeholder list entry.
     */
    public static String defaultText = "";
    /**
     * These four static lists are filled by loadSubmittedLog; index i in each list describes the
     * same logged entry.
     */
    public static ArrayList<String> submittedRecordNos;
    public static ArrayList<String> submittedRefs;
    public static ArrayList<Integer> submittedTypes;
    public static ArrayList<Integer> submittedStatuses;

    /**
     * Runs the delivery-service SOAP call off the UI thread, then attaches the screen's listeners
     * on the UI thread once the call ends.
     */
    private class DeliveryServiceTask extends AsyncTask<String, Void, String>
    {
        /**
         * Written by the worker thread and read in onPostExecute. Thread.join gives that write a
         * happens-before edge, so onPostExecute sees the final value. It stays false if the call
         * throws.
         */
        private boolean succeeded = false;

        @Override
        protected String doInBackground(String... arg0)
        {
            // The call runs on a separate thread that doInBackground waits for, so an interrupt
            // from cancel(true) lands on the join rather than inside the SOAP call.
            Thread thread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    SoapObject result = null;
                    try
                    {
                        result = SoapService.callService("getDeliveryService", null, "", serviceId, form);
                        Log.i(logTag, logTag);
                        // A null result counts as failure, just like an exception, and leads
                        // onPostExecute to show the network-error dialog.
                        if (result == null)
                        {
                            succeeded = false;
                        }
                        else
                        {
                            succeeded = true;
                        }
                    }
                    catch (Exception e)
                    {
                        Log.i(logTag, e.toString());
                    }
                    if (result != null)
                    { Log.i(logTag, result.toString()); }
                }
            });
            thread.start();
            try
            {
                thread.join();
            }
            catch (Exception e)
            {
                Log.i(logTag, e.toString());
            }
            // The return value is not used; onPostExecute decides what to show only from the
            // succeeded field.
            return null;
        }

        /**
         * Hides the progress bar and attaches the click listeners only after the call ends, so
         * this code sets no listeners on these views while the call is running.
         */
        @Override
        protected void onPostExecute(String result)
        {
            ((ProgressBar)findViewById(R.id.cs_progress_bar)).setVisibility(View.INVISIBLE);

            ((LinearLayout)findViewById(R.id.button_manual)).setOnClickListener(new LinearLayout.OnClickListener()
            {
                @Override
                public void onClick(View nullView)
                {
                    // The entry method is recorded on the form before serialization, so the next
                    // screen receives it inside EXTRA_KEY_FORM_DATA. The activity then finishes
                    // with no transition animation.
                    form.entryMethod = EasyPreCustomsForm.EntryMethod.HANDWRITTEN;
                    Intent intent = new Intent(ActivityScannerPoster.this, EasyPreCustomsItemNumber.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_KEY_FORM_DATA", form);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            });

            ((LinearLayout)findViewById(R.id.button_printform)).setOnClickListener(new LinearLayout.OnClickListener()
            {
                @Override
                public void onClick(View nullView)
                {
                    // Same hand-off as the manual button, but it marks the form PRINT_ONLINE and
                    // opens the print-form screen.
                    form.entryMethod = EasyPreCustomsForm.EntryMethod.PRINT_ONLINE;
                    Intent intent = new Intent(ActivityScannerPoster.this, EasyPreCustomsPrintFormActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_KEY_FORM_DATA", form);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            });

            final LinearLayout collapseLayout = (LinearLayout)findViewById(R.id.collapse_layout);
            final LinearLayout declarationLayout = (LinearLayout)findViewById(R.id.declaration_layout);
            collapseLayout.setOnClickListener(new LinearLayout.OnClickListener()
            {
                @Override
                public void onClick(View nullView)
                {
                    // Toggles the declaration section between GONE and VISIBLE; the title text
                    // turns dark green when the section is shown and gray when it is hidden.
                    if (declarationLayout.getVisibility() == View.GONE)
                    {
                        declarationLayout.setVisibility(View.VISIBLE);
                        (((ImageView)(findViewById(R.id.collapse_expand_photo))))
                                .setImageResource(R.drawable.arrow_down_150x150);
                        collapseLayout.setBackgroundColor(getResources()
                                .getColor(R.color.collapse_title));
                        (((TextView)(findViewById(R.id.collapse_title))))
                                .setTextColor(getResources().getColor(R.color.darkgreen));
                    }
                    else
                    {
                        declarationLayout.setVisibility(View.GONE);
                        (((ImageView)(findViewById(R.id.collapse_expand_photo))))
                                .setImageResource(R.drawable.arrow_down_150x150);
                        collapseLayout.setBackground(getResources()
                                .getDrawable(R.color.collapse_title));
                        (((TextView)(findViewById(R.id.collapse_title))))
                                .setTextColor(getResources().getColor(R.color.gray));
                    }
                }
            });

            ((TextView)findViewById(R.id.track_title)).setOnClickListener(new TextView.OnClickListener()
            {
                // Opens the submitted-records screen with the current form; unlike the other
                // buttons, it keeps the default transition animation.
                @Override
                public void onClick(View nullView)
                {
                    Intent intent = new Intent(ActivityScannerPoster.this, EasyPreCustomsSubmitted.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_KEY_FORM_DATA", form);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            });

            super.onPostExecute(result);

            // The listeners above are attached even on failure, but the dialog's dismissal
            // finishes the activity anyway.
            if (!succeeded)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityScannerPoster.this, R.style.Theme_AppCompat_Dialog_Alert);

                builder.setMessage(getResources().getString(R.string.cs_network_error));

                // The OK button's handler does nothing by itself; pressing it dismisses the
                // dialog, which triggers the dismiss listener below.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                };

                builder.setNeutralButton(getResources().getString(R.string.cs_dialog_ok),
                        dialogClickListener);

                // Closing the dialog in any way leaves the screen
                builder.setOnDismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {
                        finish();
                    }
                });

                builder.show();
            }
        }
    }

    /**
     * Handles the two web-link buttons by opening WebviewActivity with a URL taken from the form.
     * Any other view id leaves the prepared intent unused.
     */
    public void onClick(View view)
    {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_CLEAR_TOP means that if a WebviewActivity instance is already in the task,
        // the activities above it are cleared rather than a new instance being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        switch (view.getId())
        {
            case R.id.button_track_another:
                intent.setClass(this, WebviewActivity.class);
                intent.putExtra(WebviewActivity.EXTRA_URL, form.trackUrl);
                Log.i(logTag, "onClick: " + Uri.parse(form.trackUrl));
                startActivity(intent);
                break;

            case R.id.button_hkpinfo:
                intent.setClass(this, WebviewActivity.class);
                intent.putExtra(WebviewActivity.EXTRA_URL, form.infoUrl);
                Log.i(logTag, "onClick: " + Uri.parse(form.infoUrl));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_cs_select_entry);

        // initForm assigns the form field directly, so the second getFormData check below still
        // decides whether the network call runs.
        if (getFormData() == null) { initForm(); } // Only initialize if form data is null.
        ArrayList<String> services = new ArrayList<String>();
        serviceId = Integer.parseInt(getResources().getString(R.string.cs_srv_id));
        if (getFormData() == null)
        {
            // Keeps a handle on the task so onStop can cancel it and onResume can start a new one.
            loadTask = new DeliveryServiceTask().execute("");
        }
        else
        {
            // Reuses the existing form and wires the buttons at once. In this branch the collapse
            // toggle changes only the title color, not the arrow image or the background.
            form = getFormData();
            ((ProgressBar)findViewById(R.id.cs_progress_bar)).setVisibility(View.INVISIBLE);

            ((LinearLayout)findViewById(R.id.button_manual)).setOnClickListener(new LinearLayout.OnClickListener()
            {
                @Override
                public void onClick(View nullView)
                {
                    form.entryMethod = EasyPreCustomsForm.EntryMethod.HANDWRITTEN;
                    Intent intent = new Intent(ActivityScannerPoster.this, EasyPreCustomsItemNumber.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_KEY_FORM_DATA", form);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            });

            ((LinearLayout)findViewById(R.id.button_printform)).setOnClickListener(new LinearLayout.OnClickListener()
            {
                @Override
                public void onClick(View nullView)
                {
                    form.entryMethod = EasyPreCustomsForm.EntryMethod.PRINT_ONLINE;
                    Intent intent = new Intent(ActivityScannerPoster.this, EasyPreCustomsPrintFormActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_KEY_FORM_DATA", form);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            });

            final LinearLayout collapseLayout = (LinearLayout)findViewById(R.id.collapse_layout);
            final LinearLayout declarationLayout = (LinearLayout)findViewById(R.id.declaration_layout);
            collapseLayout.setOnClickListener(new LinearLayout.OnClickListener()
            {
                @Override
                public void onClick(View nullView)
                {
                    if (declarationLayout.getVisibility() == View.GONE)
                    {
                        declarationLayout.setVisibility(View.VISIBLE);
                        (((TextView)(findViewById(R.id.collapse_title))))
                                .setTextColor(getResources().getColor(R.color.darkgreen));
                    }
                    else
                    {
                        declarationLayout.setVisibility(View.GONE);
                        (((TextView)(findViewById(R.id.collapse_title))))
                                .setTextColor(getResources().getColor(R.color.gray));
                    }
                }
            });

            ((TextView)findViewById(R.id.track_title)).setOnClickListener(new TextView.OnClickListener()
            {
                @Override
                public void onClick(View nullView)
                {
                    Intent intent = new Intent(ActivityScannerPoster.this, EasyPreCustomsSubmitted.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_KEY_FORM_DATA", form);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    /**
     * Left empty, so any call to recreate() on this activity has no effect and the current
     * instance stays as it is.
     */
    @Override
    public void recreate()
    {
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Relies on form having been set in onCreate; this runs on every resume, so the version
        // string is refreshed each time.
        form.appVersion = getResources().getString(R.string.cs_app_version);
        // Only a cancelled task is restarted; a task that finished normally, or one that is still
        // running, is left alone.
        if (loadTask != null && loadTask.isCancelled()) { loadTask = new DeliveryServiceTask().execute(""); }
        // Rebuilt from the file on every resume, so entries written while the activity was stopped
        // appear when it comes back.
        loadSubmittedLog();
        trackScreen("easy_precustoms");
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // cancel(true) interrupts the worker thread, so the join below throws and is only logged.
        // A cancelled AsyncTask never runs onPostExecute, so onResume starts the call again to
        // attach the listeners.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) { loadTask.cancel(true); }
    }

    /**
     * Builds a placeholder form in which each list holds one entry showing the not-available text.
     * This lets the screens that follow display something before real data arrives.
     */
    private void initForm()
    {
        defaultText = getResources().getString(R.string.cs_not_available);
        form = new EasyPreCustomsForm();
        form.statusCode = 0;
        form.statusMessage = getResources().getString(R.string.cs_not_available);
        // Replaces the shared static rule list with an empty one, which drops any rules left over
        // from an earlier form.
        FieldRules.rules = new ArrayList<>();
        form.referenceList.add(defaultText);
        form.destinationList.add(defaultText);
        // Sender, recipient, battery and service entries are three-element lists: the
        // not-available text followed by two empty strings.
        ArrayList<String> senderArray = new ArrayList<String>();
        senderArray.add(defaultText);
        senderArray.add("");
        senderArray.add("");
        // The same list object is added to both senderList and senderChoiceList, so a change made
        // through one is visible through the other. The same holds for the recipient and battery
        // pairs.
        form.senderList.add(senderArray);
        form.senderChoiceList.add(senderArray);
        ArrayList<String> recipientArray = new ArrayList<String>();
        recipientArray.add(defaultText);
        recipientArray.add("");
        recipientArray.add("");
        form.recipientList.add(recipientArray);
        form.recipientChoiceList.add(recipientArray);
        ArrayList<String> batteryNoArray = new ArrayList<String>();
        batteryNoArray.add(defaultText);
        batteryNoArray.add("");
        batteryNoArray.add("");
        form.batteryList.add(batteryNoArray);
        form.batteryChoiceList.add(batteryNoArray);
        // The service entry is added only to serviceList; there is no matching choice list here.
        ArrayList<String> serviceArray = new ArrayList<String>();
        serviceArray.add(defaultText);
        serviceArray.add("");
        serviceArray.add("");
        form.serviceList.add(serviceArray);
        form.descriptionList.add(defaultText);
        form.descriptionChoiceList.add(defaultText);
        form.labelList.add(defaultText);
        form.valueList.add("");
    }

    /**
     * Reads the submission log from the app's private storage into the four static lists. It
     * assigns new list objects on each call, so references taken earlier do not see the new data.
     */
    private void loadSubmittedLog()
    {
        submittedTypes = new ArrayList<Integer>();
        submittedRecordNos = new ArrayList<String>();
        submittedRefs = new ArrayList<String>();
        submittedStatuses = new ArrayList<Integer>();
        BufferedReader bufferedReader = null;
        try
        {
            // File layout: entry count, then name, type, status and reference per entry
            FileInputStream fileIS = this.openFileInput("HKP_submitted.log");
            InputStreamReader isr = new InputStreamReader(fileIS);
            bufferedReader = new BufferedReader(isr);
            // The first line gives the entry count. For example, a file reading 2, A1, 1, 0, R1,
            // A2, 3, 1, R2 yields two entries, with A1 and A2 as record numbers and statuses 0 and
            // 1. A count of 0 or a negative count leaves the lists empty.
            int j = Integer.parseInt(bufferedReader.readLine());
            for (int i = 0; i < j; i++)
            {
                // Four lines are read per entry. If the file runs out early, readLine returns null
                // and the next parseInt throws.
                submittedRecordNos.add(bufferedReader.readLine());
                submittedTypes.add(Integer.parseInt(bufferedReader.readLine()));
                submittedStatuses.add(Integer.parseInt(bufferedReader.readLine()));
                submittedRefs.add(bufferedReader.readLine());
            }
        }
        catch (Exception e)
        {
            // A missing file, a non-numeric line or a short file all end here. The lists are reset
            // to empty, so a partly read log is discarded rather than kept.
            Log.i("Sengital", e.getStackTrace().toString());
            submittedTypes = new ArrayList<Integer>();
            submittedRecordNos = new ArrayList<String>();
            submittedRefs = new ArrayList<String>();
            submittedStatuses = new ArrayList<Integer>();
        }
        finally
        {
            // bufferedReader is still null when openFileInput throws, so there is no reader to
            // close in that case.
            if (bufferedReader != null)
            {
                try { bufferedReader.close(); } catch (Exception e) { Log.i(logTag, e.toString()); }
            }
        }
    }
}
