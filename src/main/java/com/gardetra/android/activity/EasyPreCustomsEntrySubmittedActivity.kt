/*
 * Shows the submitted-entry layout, starts a background SOAP submission through the view model,
 * and opens the submitted screen for a response. onCreate attaches this activity to the view model
 * before queuing the task, then observes the view model's submitResult and submitStatus with the
 * two observer fields. openSubmittedScreen packs the view model's form data and a record list into
 * extras, then replaces this activity.
 */
package com.gardetra.android.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.google.android.datatransport.runtime.scheduling.jobscheduling.k_2
import com.google.firebase.crashlytics.b_2
import com.gardetra.android.R
import executor.BackgroundExecutor
import app.model2.SubmittedRecord as EasyPreCustomsRecord
import org.ksoap2.serialization.SoapObject
import soap.SoapTask
import viewmodel.EasyPreCustomsSubmitCallback
import com.gardetra.android.viewmodel.FormViewModel as EasyPreCustomsViewModel

class EasyPreCustomsEntrySubmittedActivity : EasyPreCustomsFormTemplate() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Created on first access and scoped to this activity by ViewModelProvider, so it outlives
     * configuration changes.
     */
    val formViewModel: EasyPreCustomsViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(EasyPreCustomsViewModel::class.java)
    }

    val submitObserver = b_2(this, 5)

    val statusObserver = k_2(this, 6)

    /**
     * Does nothing when response is null; a null records list is sent as an empty list, so the
     * receiver always gets a list.
     */
    fun openSubmittedScreen(response: SoapObject?, records: ArrayList<EasyPreCustomsRecord>?) {
        response?.let {
            val submittedIntent = Intent(this, EasyPreCustomsSubmitted::class.java)
            val extras = Bundle()
            extras.putSerializable("EXTRA_KEY_FORM_DATA", formViewModel.formData)
            if (records == null) {
                extras.putSerializable("EXTRA_KEY_RECORD_LIST", arrayListOf<EasyPreCustomsRecord>())
            } else {
                extras.putSerializable("EXTRA_KEY_RECORD_LIST", records)
            }
            submittedIntent.putExtras(extras)
            startActivity(submittedIntent)
            // Zero for both animations switches screens without a transition.
            overridePendingTransition(0, 0)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setFormLayout(R.layout.activity_easy_pre_customs_entry_submitted)

        formViewModel.attachActivity(this)

        // Submit in the background when a SOAP client is available; results arrive via the observers below.
        formViewModel.run {
            val callback = EasyPreCustomsSubmitCallback(this)
            val client = soapClient
            // Without a client no task is queued, so no submission starts here.
            if (client != null) {
                BackgroundExecutor.executor.submit(SoapTask(0, this@EasyPreCustomsEntrySubmittedActivity, client, callback))
            }
        }

        val formViewModelA = formViewModel
        // Bound to this activity's lifecycle, so values arrive only while it is started.
        formViewModelA.submitResult.observe(this, submitObserver)

        val formViewModelB = formViewModel
        formViewModelB.submitStatus.observe(this, statusObserver)
    }
}
