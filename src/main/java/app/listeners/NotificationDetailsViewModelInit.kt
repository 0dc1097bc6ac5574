/*
 * Lazily supplies the notification details screen's view models: kind 0 yields a SubmitViewModel
 * and any other kind an ItemViewModel. Each call builds a ViewModelProvider over the activity's
 * ViewModelStore, using the application-wide AndroidViewModelFactory and the activity's default
 * creation extras. It then fetches the model under the key the standard provider uses for a class,
 * so repeated calls return the same instance while the store lives.
 */
package app.listeners

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.gardetra.android.activity.NotificationDetailsActivity
import app.viewmodel.ItemViewModel
import app.viewmodel.SubmitViewModel

class NotificationDetailsViewModelInit(
    val activity: NotificationDetailsActivity,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (this.kind) {
            0 -> {
                val application: Application = this.activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(
                    this.activity.viewModelStore,
                    factory,
                    this.activity.defaultViewModelCreationExtras
                )
                val modelClass = SubmitViewModel::class
                // Local and anonymous classes have no qualified name, so they cannot form a key
                // and are rejected here.
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key is the default-key prefix plus the class name, for example the prefix
                // followed by app.viewmodel.SubmitViewModel. Any other lookup by class therefore
                // finds this same instance.
                return provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name,
                    modelClass
                ) as SubmitViewModel
            }
            else -> {
                val application: Application = this.activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(
                    this.activity.viewModelStore,
                    factory,
                    this.activity.defaultViewModelCreationExtras
                )
                val modelClass = ItemViewModel::class
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The same provider steps apply here, with ItemViewModel as the class behind the
                // key.
                return provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name,
                    modelClass
                ) as ItemViewModel
            }
        }

    }
}
