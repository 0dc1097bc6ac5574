package com.gardetra.android.activity;

import app.listeners.BaseDrawerActivity;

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
    public void saveFormData() {
        getIntent().putExtra("EXTRA_KEY_FORM_DATA", getFormData());
    }

    public void setTemplateContentView(int layoutResId) {
        inflateContent(layoutResId);
    }

    /** The item number (waybill) that the form is for. */
    public String getWayBillNo() {
        return getFormData().itemNo;
    }
}
