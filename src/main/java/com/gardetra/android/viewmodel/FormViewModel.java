package com.gardetra.android.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.DatabaseRepository;
import com.gardetra.android.activity.EasyPreCustomsForm;
import com.gardetra.android.activity.EasyPreCustomsFormTemplate;

import java.util.ArrayList;

/**
 * The category chosen on the declaration form's page two, and what it means for the item rows:
 * which fields show and whether the form takes more than one item. No category rules are known to
 * this build, so every field shows, with no preset text, and the form takes several items.
 */
public class FormViewModel extends ViewModel {
    /** The form that EasyPreCustomsEntrySubmittedActivity sends, taken from the screen by attachActivity. */
    public EasyPreCustomsForm formData;
    /** The repository through which an accepted declaration is kept (SoapTask kind 0). */
    public final DatabaseRepository soapClient = new DatabaseRepository(5);
    /** The reply of an accepted submission; null when it failed or was refused. */
    public final MutableLiveData<Object> submitResult = new MutableLiveData<Object>();
    /** The records of the submission (SubmittedRecord), posted before submitResult. */
    public final MutableLiveData<Object> submitStatus = new MutableLiveData<Object>();

    public void attachActivity(EasyPreCustomsFormTemplate activity) {
        formData = activity.getFormData();
    }

    /** The code of the chosen category, posted on each choice. */
    public final MutableLiveData<String> statusData = new MutableLiveData<String>();

    public void selectCategory(int position, ArrayList<String> categoryCodes) {
        statusData.setValue(position < categoryCodes.size() ? categoryCodes.get(position) : "");
    }

    public int getFieldVisibility(int field) {
        return View.VISIBLE;
    }

    public String getFieldText(int field) {
        return "";
    }

    public boolean isMultiItem() {
        return true;
    }
}
