/*
 * Supplies, on demand, a view model scoped to the location-picker activity: kind 0 yields its
 * DeliveryPointViewModel, and every other kind yields its PostalStationViewModel. Each call builds
 * a ViewModelProvider over the activity's view-model store, using the application-wide
 * AndroidViewModelFactory and the activity's default creation extras. Repeated calls therefore
 * return the same instance for as long as that store lives.
 */
package app.listeners

import com.gardetra.android.activity.ChangeDeliveryStep2LocationPickerActivity

import app.viewmodel.DeliveryPointViewModel
import app.viewmodel.PostalStationViewModel

class LocationPickerViewModelSupplier(
    @JvmField val activity: ChangeDeliveryStep2LocationPickerActivity,
    @JvmField val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val application = activity.application
                val factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = androidx.lifecycle.ViewModelProvider(
                    activity.viewModelStore, factory,
                    activity.defaultViewModelCreationExtras
                )
                val modelClass = DeliveryPointViewModel::class
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key is the default-key prefix plus the qualified class name, so this lookup
                // shares its instance with plain provider.get(modelClass) calls on the same store.
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, modelClass) as DeliveryPointViewModel
            }
            else -> {
                val application = activity.application
                val factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = androidx.lifecycle.ViewModelProvider(
                    activity.viewModelStore, factory,
                    activity.defaultViewModelCreationExtras
                )
                val modelClass = PostalStationViewModel::class
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, modelClass) as PostalStationViewModel
            }
        }
    }
}
