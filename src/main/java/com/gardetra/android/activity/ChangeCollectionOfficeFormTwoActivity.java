/*
 * Second step of changing a collection office. Three spinners each get an
 * OfficeSpinnerSelectListener with its own index, and there is a result text view and a next
 * button handled by OfficeNextStepClickListener. refNo and itemNo from the intent go into static
 * fields, and a language code is chosen from the locale. The last step of onCreate starts an
 * ActivityLoadTask built with the value 3. Back runs the superclass handler and then opens
 * ChangeCollectionOfficeFormOneActivity.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import app.listeners.ActivityLoadTask;
import app.listeners.BaseDrawerActivity;
import app.listeners.OfficeNextStepClickListener;
import app.listeners.OfficeSpinnerSelectListener;
import app.sync2.DeviceInfo;
import app.util2.SyncHelper;

public class ChangeCollectionOfficeFormTwoActivity extends BaseDrawerActivity {
    /**
     * Static fields are shared by every instance and overwritten by each onCreate that assigns
     * them. defaultValue starts as "0".
     */
    public static String defaultValue = "0";
    public static String itemNo;
    public static String language = "eng";
    public static String lastMessage = "";
    public static String noticeUrl;
    public static String refNo;
    public DeviceInfo formState;
    public Spinner statusSpinner;
    public Spinner typeSpinner;
    public Spinner dateSpinner;
    public TextView resultView;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, ChangeCollectionOfficeFormOneActivity.class);
        intent.setFlags(67108864);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inflateContent(2131558495);
        statusSpinner = (Spinner) findViewById(2131363396);
        // The three listeners differ only in the index passed: 0 for the status spinner, 1 for the
        // type spinner and 2 for the date spinner.
        statusSpinner.setOnItemSelectedListener(new OfficeSpinnerSelectListener(this, 0));
        typeSpinner = (Spinner) findViewById(2131362371);
        typeSpinner.setOnItemSelectedListener(new OfficeSpinnerSelectListener(this, 1));
        dateSpinner = (Spinner) findViewById(2131363204);
        dateSpinner.setOnItemSelectedListener(new OfficeSpinnerSelectListener(this, 2));
        resultView = (TextView) findViewById(2131361921);
        ((Button) findViewById(2131363159)).setOnClickListener(new OfficeNextStepClickListener(this));
        refNo = getIntent().getStringExtra("refNo");
        itemNo = getIntent().getStringExtra("itemNo");
        // Traditional Chinese is checked before simplified, and every other locale gets "eng".
        if (SyncHelper.isTraditionalChineseLocale(this)) {
            language = "chi";
        } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
            language = "sim";
        } else {
            language = "eng";
        }
        formState = SyncHelper.getDeviceInfo(this);
        // Runs as the last step, after every view, intent value, language code and DeviceInfo has
        // been set. Its single argument is an empty string.
        ActivityLoadTask loadTask = new ActivityLoadTask(this, 3);
        loadTask.execute(new String[]{""});
    }
}
