package com.gardetra.android.activity;

import android.view.View;

import com.gardetra.android.R;

import app.listeners.BaseDrawerActivity;

import java.util.ArrayList;

/**
 * Activity template for the easy pre-customs form screens
 */

public class EasyPreCustomsFormTemplate extends BaseDrawerActivity
{
    /** The form that the previous screen handed on in EXTRA_KEY_FORM_DATA; null when none came. */
    public EasyPreCustomsForm getFormData() {
        return (EasyPreCustomsForm) getIntent().getSerializableExtra("EXTRA_KEY_FORM_DATA");
    }

    /** Keeps the form as it stands now in this screen's intent, so a recreated screen finds it again. */
    public EasyPreCustomsForm formData() {
        return getFormData();
    }

    /** The form's header line: the item number that it declares. */
    public String getHeaderText() {
        return getWayBillNo();
    }

    /** Drops the page's items and shows the page again, empty. */
    public void resetForm() {
        getFormData().clearItems();
        recreate();
    }

    public void saveFormData() {
        getIntent().putExtra("EXTRA_KEY_FORM_DATA", getFormData());
    }

    public void setTemplateContentView(int layoutResId) {
        inflateContent(layoutResId);
    }

    public void setFormLayout(int layoutResId) {
        inflateContent(layoutResId);
    }

    /** How the declaration is made, as the summary shows it. */
    public String getEntryMethodText() {
        return getString(getFormData().entryMethod == EasyPreCustomsForm.EntryMethod.HANDWRITTEN
                ? R.string.easy_pc_entry_handwritten : R.string.easy_pc_entry_print);
    }

    /** Leaves the summary for the form page before it. */
    public void returnToForm() {
        onBackPressed();
    }

    /** The closing message of a submitted declaration. */
    public String getMessageText() {
        return getString(R.string.easy_pc_order_done, getWayBillNo());
    }

    /** Leaves the last page without a closing animation. */
    public void goToPreviousForm() {
        finish();
        playBackTransition();
    }

    public void setLayout(int layoutResId) {
        inflateContent(layoutResId);
    }

    public View setContentLayout(int layoutResId) {
        return inflateContent(layoutResId);
    }

    public void trackScreen(String screenName) {
        logScreen(screenName);
    }

    public String getLogTag() {
        return logTagName;
    }

    /** Leaves without the closing animation, as the form pages open without one. */
    public void playBackTransition() {
        overridePendingTransition(0, 0);
    }

    /** The labels of submitted declarations, by status and type; none are known to this build. */
    public AppData getAppData() {
        return appData;
    }

    private final AppData appData = new AppData();

    public static class AppData {
        public final ArrayList<ArrayList<String>> typeLabels = new ArrayList<ArrayList<String>>();
    }

    /** The item number (waybill) that the form is for. */
    public String getWayBillNo() {
        return getFormData().itemNo;
    }
}
