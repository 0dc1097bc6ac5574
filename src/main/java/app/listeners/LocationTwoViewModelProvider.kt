/*
 * Supplies view models for LocationTwoDetailsActivity as a no-argument function, the form a lazy
 * initializer takes. Variant 0 returns the DateRangeViewModel and any other variant the
 * LocationViewModel2. Each call asks a ViewModelProvider over the activity's own ViewModelStore,
 * so repeated calls return the instance already stored there while the store lives.
 */
package app.listeners

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.DateRangeViewModel
import app.viewmodel.LocationViewModel2
import com.gardetra.android.activity.LocationTwoDetailsActivity

class LocationTwoViewModelProvider(
    val activity: LocationTwoDetailsActivity,
    val variant: Int): () -> Any {

    override fun invoke(): Any =
            when (variant) {
            0 -> {
                val application = activity.application
                // The factory is created from the application on first use and kept by getInstance, so
                // later calls reuse it.
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val modelClass = DateRangeViewModel::class
                // qualifiedName is null only for local and anonymous classes, which could not form
                // the key below.
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key is the one ViewModelProvider.get(Class) builds by default, so this
                // instance is shared with any default lookup of the same class on this store.
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as DateRangeViewModel
            }
            else -> {
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val modelClass = LocationViewModel2::class
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as LocationViewModel2
            }
        }
}
