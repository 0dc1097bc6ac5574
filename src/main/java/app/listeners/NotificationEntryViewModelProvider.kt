/*
 * Supplies the view models of NotificationEntryDetailsActivity as a no-argument function: variant
 * 0 yields SubmitViewModel and any other variant ItemViewModel. NotificationEntryObserver casts
 * the activity's viewModel12 and entryViewModel values to these two types. Both come from a
 * ViewModelProvider over the activity's store, so calling either variant again returns the stored
 * instance.
 */
package app.listeners

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ItemViewModel
import app.viewmodel.SubmitViewModel
import com.gardetra.android.activity.NotificationEntryDetailsActivity

class NotificationEntryViewModelProvider(
    val activity: NotificationEntryDetailsActivity,
    val variant: Int): () -> Any {

    override fun invoke(): Any =
        when (variant) {
            0 -> {
                val application = activity.application
                // The factory is created from the application on first use and kept by getInstance, so
                // later calls reuse it.
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                // Scoping to the activity's ViewModelStore keeps the model across configuration
                // changes until the activity is finally destroyed.
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val modelClass = SubmitViewModel::class
                // Only local or anonymous classes lack a qualified name, and without it the key
                // below cannot be built.
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // Uses ViewModelProvider's default key format, so a plain
                // get(SubmitViewModel::class.java) on this store returns the same object.
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as SubmitViewModel
            }
            else -> {
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val modelClass = ItemViewModel::class
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as ItemViewModel
            }
        }

}
