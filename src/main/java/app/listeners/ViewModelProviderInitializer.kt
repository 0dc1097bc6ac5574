/*
 * Acts as a no-argument function that returns the postal services screen's RefreshViewModel for
 * kind 0 and its NoticeViewModel for any other kind. Each call builds a ViewModelProvider over the
 * activity's store with the application factory, so repeated calls for one activity get the same
 * stored instance rather than a new one.
 */
package app.listeners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gardetra.android.activity.PostalServicesActivity
import app.viewmodel.NoticeViewModel
import app.viewmodel.RefreshViewModel

class ViewModelProviderInitializer(
    val activity: PostalServicesActivity,
    val kind: Int
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return when (kind) {
            0 -> {
                ViewModelProvider(
                    activity.viewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(
                        activity.application
                    ), activity.defaultViewModelCreationExtras,
                )[RefreshViewModel::class.java]
            }

            else -> {
                ViewModelProvider(
                    activity.viewModelStore, ViewModelProvider.AndroidViewModelFactory.getInstance(
                        activity.application
                    ), activity.defaultViewModelCreationExtras,
                )[NoticeViewModel::class.java]
            }
        }
    }
}
