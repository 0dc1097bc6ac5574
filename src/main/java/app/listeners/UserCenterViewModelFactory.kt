package app.listeners

import app.functions.Factory
import app.viewmodel.HomeViewModel3
import app.viewmodel.LocationViewModel
import com.gardetra.android.activity.UserCenterHomeActivity

class UserCenterViewModelFactory(
    val activity: UserCenterHomeActivity,
    val type: Int,
) : Factory {
    /**
     * Type 0 returns HomeViewModel3, and any other type returns LocationViewModel. Both are kept
     * in the activity's viewModelStore, so they live as long as the activity.
     */
    override fun invoke(): Any =
        when (type) {
            0 -> {
                val application = activity.application
                // A single shared i1_2 is created from the application on first use and reused
                // afterwards.
                if (androidx.lifecycle.i1_2.d == null) {
                    androidx.lifecycle.i1_2.d = androidx.lifecycle.i1_2(application)
                }
                val factory = androidx.lifecycle.i1_2.d!!
                val provider =
                    androidx.viewpager2.widget.l_2(
                        activity.viewModelStore,
                        factory,
                        activity.defaultViewModelCreationExtras,
                    )
                val modelClass = HomeViewModel3::class
                // The store key is built from the qualified name, which local and anonymous
                // classes lack, so those are rejected.
                val name =
                    modelClass.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$name") as HomeViewModel3
            }

            else -> {
                val application = activity.application
                if (androidx.lifecycle.i1_2.d == null) {
                    androidx.lifecycle.i1_2.d = androidx.lifecycle.i1_2(application)
                }
                val factory = androidx.lifecycle.i1_2.d!!
                val provider =
                    androidx.viewpager2.widget.l_2(
                        activity.viewModelStore,
                        factory,
                        activity.defaultViewModelCreationExtras,
                    )
                val modelClass = LocationViewModel::class
                val name =
                    modelClass.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$name") as LocationViewModel
            }
        }
}
