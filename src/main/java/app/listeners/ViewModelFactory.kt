/*
 * Returns one view model, picked by a fixed index, from the activity's view model store. Missing
 * models are created by the application-level AndroidViewModelFactory. Since the store belongs to
 * the activity, repeated calls with the same index give back the same instance for as long as that
 * store lives.
 */
package app.listeners

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import app.viewmodel.AuthTokenViewModel
import app.viewmodel.ConfigViewModel
import app.viewmodel.DisabledModeViewModel
import app.viewmodel.NotificationViewModel
import app.viewmodel.ChatbotStatusViewModel
import app.viewmodel.PaymentViewModel
import app.viewmodel.ProgressViewModel
import app.viewmodel.RefreshViewModel
import app.viewmodel.ScanViewModel
import app.viewmodel.ScannerViewModel
import app.viewmodel.SessionViewModel
import app.viewmodel.StatusViewModel
import com.gardetra.android.activity.MainTwoActivity

/** Provides the view model selected by [index] from the activity's view model store. */
class ViewModelFactory(private val activity: MainTwoActivity, private val index: Int) : () -> ViewModel {
    /**
     * A fresh ViewModelProvider is built on every call, but it only wraps the activity's store and
     * extras, so the stored instances are shared between calls.
     */
    override fun invoke(): ViewModel =
        ViewModelProvider(
            activity.viewModelStore,
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                activity.application
            ),
            activity.defaultViewModelCreationExtras
        ).let {
            // Indexes 0 to 10 each map to their own branch. Any other value falls to
            // PaymentViewModel, so 11 and -1 both give PaymentViewModel.
            when(index) {
                0 -> it[SessionViewModel::class.java]
                1 -> it[ChatbotStatusViewModel::class.java]
                2 -> it[StatusViewModel::class.java]
                3 -> it[DisabledModeViewModel::class.java]
                4 -> it[RefreshViewModel::class.java]
                5 -> it[ProgressViewModel::class.java]
                6 -> it[ScanViewModel::class.java]
                7 -> it[ScannerViewModel::class.java]
                8 -> it[ConfigViewModel::class.java]
                9 -> it[NotificationViewModel::class.java]
                10 -> it[AuthTokenViewModel::class.java]
                else -> it[PaymentViewModel::class.java]
            }
        }
}
