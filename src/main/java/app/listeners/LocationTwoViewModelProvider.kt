package app.listeners

import androidx.lifecycle.i1_2
import androidx.viewpager2.widget.l_2
import app.functions.Factory
import app.viewmodel.DateRangeViewModel
import app.viewmodel.LocationViewModel2
import com.gardetra.android.activity.LocationTwoDetailsActivity

class LocationTwoViewModelProvider(
    val activity: LocationTwoDetailsActivity,
    val variant: Int): Factory {

    /**
     * Builds one of two view models scoped to the activity's store: variant 0 gives
     * DateRangeViewModel, any other value gives LocationViewModel2.
     */
    override fun invoke(): Any =
            when (variant) {
            0 -> {
                val application = activity.application
                // The factory is created from the application on first use and kept in i1_2.d, so
                // later calls reuse it.
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val modelClass = DateRangeViewModel::class
                // qualifiedName is null for local and anonymous classes, which have no stable name
                // to key on.
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$name") as DateRangeViewModel
            }
            else -> {
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val modelClass = LocationViewModel2::class
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$name") as LocationViewModel2
            }
        }
}
