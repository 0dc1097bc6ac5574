/*
 * Sets up a correct-address print screen: a title field that takes no typed input and a name field
 * limited to six characters, both watched by AddressFocusListener, plus one button wired to
 * ClearAddressClickListener and another to PrintAddressClickListener. checkAndStart starts the
 * background ActivityHolder task of kind 11 only when the network is available and background data
 * is enabled, and otherwise shows error dialog 901 or 902. buildTitleList and getTitles both build
 * a salutation list from the CORR_ADDR_LANGUAGE intent extra and differ only in the entry they
 * append last.
 */
package com.gardetra.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import app.dialog.AppHelper;
import app.util2.SyncHelper;
import task.ActivityHolder;
import app.util.PostalLinks;
import app.listeners.ActivityTouchListener;
import app.listeners.AddressFocusListener;
import app.listeners.BaseDrawerActivity;
import app.listeners.ClearAddressClickListener;
import app.listeners.MaxLengthFilter;
import app.listeners.PrintAddressClickListener;

import com.gardetra.android.R;
import com.tencent.turingfd.sdk.antibot_oversea.u2;

import java.util.ArrayList;

public final class PrintCorrectAddressActivity extends BaseDrawerActivity {
    public static final int DEFAULT_INDEX = 0;
    public Button confirmButton;
    public EditText nameInput;
    public ProgressDialog progressDialog;
    public EditText titleInput;
    /** The label page being printed (ActivityHolder kind 11), kept until the print framework has it. */
    public WebView printView;

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        // The layout is inflated through BaseDrawerActivity's inflateContent, and every
        // findViewById below depends on it having run first.
        inflateContent(2131558776);
        final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.setOnTouchListener(new ActivityTouchListener(this, 2));
        this.titleInput = (EditText) findViewById(2131361925);
        this.nameInput = (EditText) findViewById(2131361923);
        this.confirmButton = (Button) findViewById(2131361924);

        // With TYPE_NULL the field accepts no typed text, so its value has to come from elsewhere;
        // the focus listener with code 0 reacts when it gains or loses focus.
        this.titleInput.setInputType(InputType.TYPE_NULL);
        this.titleInput.setOnFocusChangeListener(new AddressFocusListener(this, 0));
        // MaxLengthFilter(6) caps the name at six characters, and focus listener code 1 tells this
        // field apart from the title field.
        this.nameInput.setFilters(new InputFilter[]{new MaxLengthFilter(6)});
        this.nameInput.setOnFocusChangeListener(new AddressFocusListener(this, 1));
        this.confirmButton.setOnClickListener(new ClearAddressClickListener(this));
        final Button confirmPrintButton = (Button) findViewById(2131363345);
        confirmPrintButton.setOnClickListener(new PrintAddressClickListener(this));
    }

    // Checks network and data settings, then shows a progress dialog and starts the task; otherwise shows an error dialog
    public static void checkAndStart(final PrintCorrectAddressActivity activity) {
        final boolean hasNetwork = PostalLinks.isNetworkAvailable(activity);
        final boolean isDataEnabled = SyncHelper.isBackgroundDataEnabled(activity);
        // Both checks must pass to start the task. When both fail, the no-network branch is taken
        // first: no network with data disabled shows 901, while network up with data disabled
        // shows 902.
        if (hasNetwork && isDataEnabled) {
            try {
                // If building the dialog throws, progressDialog is reset to null and the task is
                // still started.
                activity.progressDialog = AppHelper.createProgressDialog(activity, activity.getString(2131952989) + "...");
            } catch (final Exception ignored) {
                activity.progressDialog = null;
            }
            // The task receives the activity itself, kind 11 and an empty argument array.
            new ActivityHolder(activity, 11).execute(new String[0]);
        } else if (!hasNetwork) {
            AppHelper.showErrorDialog(activity, 901, null, true);
        } else if (!isDataEnabled) {
            AppHelper.showErrorDialog(activity, 902, null, true);
        }
    }

    /**
     * Static form of the title list that takes the activity explicitly and ends with an empty
     * string. For example, ZH_TW gives the three Chinese titles then the empty entry, any other
     * value gives Mr., Mrs., Ms., then the empty entry, and with no intent the list holds only the
     * empty entry.
     */
    public static ArrayList buildTitleList(final PrintCorrectAddressActivity activity) {
        final ArrayList titles = new ArrayList();
        final Intent intent = activity.getIntent();
        if (intent != null) {
            // Add localized titles based on language setting
            if (!u2.q(intent.getStringExtra("CORR_ADDR_LANGUAGE")) && "ZH_TW".equals(intent.getStringExtra("CORR_ADDR_LANGUAGE"))) {
                titles.add("先生");
                titles.add("女士");
                titles.add("小姐");
            } else {
                titles.add("Mr.");
                titles.add("Mrs.");
                titles.add("Ms.");
            }
        }
        // Appended even when there is no intent, so the list always holds at least this one entry.
        titles.add("");
        return titles;
    }

    /**
     * Chooses the titles the same way as buildTitleList but ends with N/A instead of an empty
     * string, so each list has four entries with an intent and one without.
     */
    public final ArrayList getTitles() {
        ArrayList titleList = new ArrayList();
        final Intent intent = getIntent();
        if (intent != null) {
            if (!u2.q(intent.getStringExtra("CORR_ADDR_LANGUAGE")) && "ZH_TW".equals(intent.getStringExtra("CORR_ADDR_LANGUAGE"))) {
                titleList.add("先生");
                titleList.add("女士");
                titleList.add("小姐");
            } else {
                titleList.add("Mr.");
                titleList.add("Mrs.");
                titleList.add("Ms.");
            }
        }
        titleList.add("N/A");
        return titleList;
    }
}
