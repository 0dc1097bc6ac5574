package com.gardetra.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.e
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.gardetra.android.R
import com.google.firebase.crashlytics.internal.common.k
import app.common.LazyValue
import app.databinding.PinVerifyBinding
import executor.BackgroundExecutor
import app.listeners.BindPhoneObserver
import app.model2.CountryItem
import app.util.PostalLinks
import app.viewmodel.MultiTextWatcher
import app.viewmodel.ReportViewModel

/**
 * Binds a phone number to the user center: the country calling code is picked, the number is
 * checked by a captcha, a one-time passcode is sent to it and the passcode typed in binds it.
 * BindPhoneObserver does the work of each step; this screen wires its streams.
 */
class UserCenterBindPhoneActivity : AppCompatActivity() {
    var binding: PinVerifyBinding? = null

    /**
     * The view model is created on first access, which happens in onCreate.
     */
    val viewModelLazy = LazyValue(e(this, 20))

    val viewModel: ReportViewModel
        get() = viewModelLazy.value as ReportViewModel

    companion object {
        /** Request code of the calling-code picker (BindPhoneObserver kind 5). */
        const val REQUEST_CALLING_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A phone that is bound already goes on to its user center.
        if (PostalLinks.isLoggedIn(this)) {
            finish()
            startActivity(Intent(this, UserCenterHomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            return
        }

        binding = DataBindingUtil.setContentView<PinVerifyBinding>(this, R.layout.activity_user_center_bind_phone)

        // The view model is set on the binding first, because its two clicks reach it through vm.
        binding?.let {
            it.vm = viewModel
        }

        viewModel.errorLive.observe(this, BindPhoneObserver(this, 0))
        viewModel.pendingLive.observe(this, BindPhoneObserver(this, 1))
        viewModel.loadingLive.observe(this, BindPhoneObserver(this, 2))
        viewModel.statusLive.observe(this, BindPhoneObserver(this, 3))
        viewModel.retryCountLive.observe(this, BindPhoneObserver(this, 4))
        // The calling-code box opens the picker, the button asks for a passcode.
        viewModel.cityFilter.observe(this, BindPhoneObserver(this, 5))
        viewModel.regionFilter.observe(this, BindPhoneObserver(this, 6))
        // The captcha result sends the passcode request.
        viewModel.resultLive.observe(this, BindPhoneObserver(this, 7))

        // Six typed digits verify the passcode.
        binding?.pinInput?.addTextChangedListener(MultiTextWatcher(this, 3))

        // The calling codes are read on the shared background executor. The matcher gets the list
        // and selects the pending code, or 852 when none is pending.
        BackgroundExecutor.executor.submit(k(this, viewModel.taskRunner, false, viewModel.matcher))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CALLING_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val callingCode = data.getStringExtra("EXTRA_KEY_COUNTRY_CODE")
            @Suppress("UNCHECKED_CAST")
            val countries = viewModel.submitLive.value as ArrayList<CountryItem>?
            // The picked code selects its country from the list read in onCreate.
            if (callingCode != null && countries != null) {
                viewModel.filterItems(callingCode, countries)
            }
        }
    }
}
