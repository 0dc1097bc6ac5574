/*
 * Supplies view models for UserCenterHomeActivity as a no-argument function, so creation can be
 * deferred until first use. Each call builds a ViewModelProvider over the activity's store and
 * default creation extras. It then fetches the view model class picked by `type` under the
 * standard default key.
 */
package app.listeners

import app.viewmodel.HomeViewModel3
import app.viewmodel.NotificationViewModel
import com.gardetra.android.activity.UserCenterHomeActivity

class UserCenterViewModelFactory(
    val activity: UserCenterHomeActivity,
    val type: Int,
) : () -> Any {
    /**
     * Type 0 returns HomeViewModel3, and any other type returns NotificationViewModel. Both are kept
     * in the activity's viewModelStore, so they live as long as the activity.
     */
    override fun invoke(): Any =
        when (type) {
            0 -> {
                val application = activity.application
                // A single shared AndroidViewModelFactory is created from the application on first use and reused
                // afterwards.
                val factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                // Passing the activity's default creation extras lets the factory hand the
                // application to view models that need it.
                val provider =
                    androidx.lifecycle.ViewModelProvider(
                        activity.viewModelStore,
                        factory,
                        activity.defaultViewModelCreationExtras,
                    )
                val modelClass = HomeViewModel3::class
                // Local and anonymous classes have no qualified name, so they are rejected before
                // any key is built.
                val name =
                    modelClass.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // This key matches the one ViewModelProvider.get(Class) builds itself. A
                // HomeViewModel3 requested elsewhere on this activity's store is therefore the
                // same instance, and repeated invokes return it instead of creating a new one.
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as HomeViewModel3
            }

            else -> {
                val application = activity.application
                val factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider =
                    androidx.lifecycle.ViewModelProvider(
                        activity.viewModelStore,
                        factory,
                        activity.defaultViewModelCreationExtras,
                    )
                val modelClass = NotificationViewModel::class
                val name =
                    modelClass.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The same key scheme shares NotificationViewModel with any default-keyed request
                // on this store.
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as NotificationViewModel
            }
        }
}
