/*
 * Runs one of several small actions, chosen by the integer kind, against the object captured at
 * construction, and exposes it as a function with no parameters so it can be passed wherever a ()
 * -> Any? is expected. Kinds 3 through 22 each resolve a ViewModel for one activity type. Each
 * builds a ViewModelProvider over that activity's ViewModelStore, using the process-wide
 * AndroidViewModelFactory and the activity's default creation extras, then fetches the ViewModel
 * under the default key for its class. Kind 0 reports the activity as fully drawn, and kind 24
 * runs a wrapped function. The target and kind never change after construction. The only state
 * that outlives a call is held by the activity's ViewModelStore and the factory singleton.
 */
package androidx.activity

import androidx.lifecycle.ViewModelProvider
import com.gardetra.android.activity.ChangeCollectionMixActivity
import com.gardetra.android.activity.ChangeDeliveryDoneActivity
import com.gardetra.android.activity.ChangeDeliveryInputCodeActivity
import com.gardetra.android.activity.ChangeDeliveryPointsToNoteActivity
import com.gardetra.android.activity.ChangeDeliveryStep1Activity
import com.gardetra.android.activity.ChangeDeliveryStep2DatePickerActivity
import com.gardetra.android.activity.ChangeDeliveryStep3PreSubmitActivity
import com.gardetra.android.activity.CountryCallingCodePickerActivity
import com.gardetra.android.activity.EAuthorityCardActivity
import com.gardetra.android.activity.EasyPreCustomsEntryLinkActivity
import com.gardetra.android.activity.EasyPreCustomsHomeActivity
import com.gardetra.android.activity.EasyPreCustomsMixedSubmittedActivity
import com.gardetra.android.activity.LocationTwoActivity
import com.gardetra.android.activity.MailTrackActivity
import com.gardetra.android.activity.MailTrackEntryDetailsActivity
import com.gardetra.android.activity.NewsFilterList
import com.gardetra.android.activity.NotificationCenterActivity
import com.gardetra.android.activity.UserCenterBindPhoneActivity
import com.gardetra.android.activity.UserCenterBoundSuccessActivity
import com.gardetra.android.activity.WebviewActivity
import app.viewmodel.ActionViewModel
import app.viewmodel.AddressViewModel
import app.viewmodel.AvailableDatesViewModel
import app.viewmodel.DeliveryRouteViewModel
import app.viewmodel.EmptyViewModel
import app.viewmodel.FormViewModel
import app.viewmodel.HomeViewModel
import app.viewmodel.HomeViewModel2
import app.viewmodel.ItemListViewModel
import app.viewmodel.ItemViewModel
import app.viewmodel.NotificationViewModel
import app.viewmodel.LocationViewModel2
import app.viewmodel.PaymentViewModel
import app.viewmodel.ProgressViewModel2
import app.viewmodel.ReportViewModel
import app.viewmodel.SwitchViewModel
import app.viewmodel.TrackDetailViewModel
import app.viewmodel.TrackingViewModel
import app.viewmodel.TrackingViewModel2
import app.viewmodel.VerificationCodeViewModel

/** Several lambda bodies in one class; [kind] selects which one [invoke] runs on [target]. */
class e(@JvmField val target: Any, @JvmField val kind: Int) : () -> Any? {
    /**
     * Each kind casts target to a different type, so a kind paired with the wrong target fails
     * with ClassCastException. Kind 0 returns null. Kind 24 returns Unit. Every other kind returns
     * the object its call produces.
     */
    override fun invoke(): Any? {
        // Kept as Unit so that kind 24 can return it; no other branch reads it.
        val defaultVal = Unit
        // Kinds with no branch here, such as 1, 2, 23 and 25 or any negative value, fall to the
        // else branch and throw IllegalArgumentException naming the kind. A mistyped kind
        // therefore fails on the first invoke instead of returning a wrong object.
        return when (kind) {
            // reportFullyDrawn tells the platform that the activity has finished drawing its
            // startup content, which marks the end of the launch for startup timing.
            0 -> {
                (target as androidx.fragment.app.FragmentActivity).reportFullyDrawn()
                null
            }

            // Removed library kinds: 1 (CoroutineLiveData),
            // 2 (SavedStateHandles), 23 (WorkManager EnqueueRunnable), 25 and 26 (database /
            // saved-state lambdas with no app caller) and the old default branch (androidx.sqlite
            // FrameworkSQLiteOpenHelper lazy). The real libraries run those.
            3 -> {
                // Branches 3 through 22 follow one pattern and differ only in the activity type
                // cast and the ViewModel class requested. A change to the pattern has to be
                // repeated in all twenty branches to keep them alike.
                val activity = target as ChangeCollectionMixActivity
                val application = activity.application
                // getInstance builds the factory once from the first caller's application and then
                // shares it with every ViewModel branch. The process has a single application
                // object, so every activity would supply the same one.
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                // The provider wraps this activity's own ViewModelStore, so the returned instance
                // lives as long as that store: it is kept across configuration changes and cleared
                // when the activity finishes for good. The activity's creation extras let the
                // factory read values such as the application.
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                // The factory builds EmptyViewModel through a constructor taking the Application
                // if the class extends AndroidViewModel, and otherwise through its no-argument
                // constructor. A class with neither fails when it is first requested.
                val kClass = EmptyViewModel::class
                // qualifiedName is null only for local and anonymous classes. Every class
                // requested in these branches is a top-level imported class, so the throw below
                // does not fire for them.
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // get returns the ViewModel already stored under this key, or creates one with the
                // factory and stores it. Here the key is
                // androidx.lifecycle.ViewModelProvider.DefaultKey:app.viewmodel.EmptyViewModel.
                // That is the same default key a plain provider.get(EmptyViewModel::class.java)
                // would use, so both ways of asking reach one shared instance.
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 4 fetches FormViewModel for ChangeDeliveryDoneActivity. Calling it twice on the
            // same activity returns the same FormViewModel, because the second get finds the
            // instance stored under DefaultKey:app.viewmodel.FormViewModel.
            4 -> {
                val activity = target as ChangeDeliveryDoneActivity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = FormViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 5 pairs ChangeDeliveryInputCodeActivity with ItemViewModel. Another activity
            // instance has its own store, so it gets a separate ItemViewModel even though the key
            // string is identical.
            5 -> {
                val activity = target as ChangeDeliveryInputCodeActivity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = ItemViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 6 fetches PaymentViewModel for ChangeDeliveryPointsToNoteActivity under the key
            // ending in :app.viewmodel.PaymentViewModel.
            6 -> {
                val activity = target as ChangeDeliveryPointsToNoteActivity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = PaymentViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 7 fetches DeliveryRouteViewModel for ChangeDeliveryStep1Activity. Nothing is
            // created until invoke runs, because the constructor only stores target and kind and
            // touches no store.
            7 -> {
                val activity = target as ChangeDeliveryStep1Activity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = DeliveryRouteViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 8 fetches AvailableDatesViewModel for ChangeDeliveryStep2DatePickerActivity.
            8 -> {
                val activity = target as ChangeDeliveryStep2DatePickerActivity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = AvailableDatesViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 9 pairs ChangeDeliveryStep3PreSubmitActivity with HomeViewModel2. That class is
            // separate from the HomeViewModel of kind 12, so their keys differ and the two never
            // share an instance, even within one store.
            9 -> {
                val activity = target as ChangeDeliveryStep3PreSubmitActivity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = HomeViewModel2::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 10 fetches ItemListViewModel for CountryCallingCodePickerActivity, a different
            // class and key from the ItemViewModel of kind 5.
            10 -> {
                val activity = target as CountryCallingCodePickerActivity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = ItemListViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 11 fetches VerificationCodeViewModel for EAuthorityCardActivity.
            11 -> {
                val activity = target as EAuthorityCardActivity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = VerificationCodeViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 12 fetches HomeViewModel for EasyPreCustomsEntryLinkActivity under the key
            // ending in :app.viewmodel.HomeViewModel.
            12 -> {
                val activity = target as EasyPreCustomsEntryLinkActivity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = HomeViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 13 fetches ActionViewModel for EasyPreCustomsHomeActivity.
            13 -> {
                val activity = target as EasyPreCustomsHomeActivity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = ActionViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 14 fetches AddressViewModel for EasyPreCustomsMixedSubmittedActivity.
            14 -> {
                val activity = target as EasyPreCustomsMixedSubmittedActivity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = AddressViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 15 fetches LocationViewModel2 for LocationTwoActivity.
            15 -> {
                val activity = target as LocationTwoActivity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = LocationViewModel2::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 16 fetches TrackingViewModel2 for MailTrackActivity. The TrackingViewModel of
            // kind 21 is a separate class with its own key, so the two are never confused.
            16 -> {
                val activity = target as MailTrackActivity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = TrackingViewModel2::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 17 fetches TrackDetailViewModel for MailTrackEntryDetailsActivity.
            17 -> {
                val activity = target as MailTrackEntryDetailsActivity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = TrackDetailViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 18 fetches SwitchViewModel for NewsFilterList. For this branch to compile, that
            // type has to expose application, viewModelStore and defaultViewModelCreationExtras
            // like the other activities.
            18 -> {
                val activity = target as NewsFilterList
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = SwitchViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 19 fetches NotificationViewModel for NotificationCenterActivity.
            19 -> {
                val activity = target as NotificationCenterActivity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = NotificationViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 20 fetches ReportViewModel for UserCenterBindPhoneActivity.
            20 -> {
                val activity = target as UserCenterBindPhoneActivity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = ReportViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 21 fetches TrackingViewModel for UserCenterBoundSuccessActivity.
            21 -> {
                val activity = target as UserCenterBoundSuccessActivity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = TrackingViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 22 fetches ProgressViewModel2 for WebviewActivity and is the last of the twenty
            // ViewModel branches; the next number, 23, has no branch and throws.
            22 -> {
                val activity = target as WebviewActivity
                val application = activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = ProgressViewModel2::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kClass.java)
            }

            // Kind 24 treats the target as a function with no parameters and runs it once per
            // invoke, discarding whatever it returns.
            24 -> {
                (target as () -> Any?).invoke()
                // Returning Unit instead of the inner result gives kind 24 the same result
                // whatever the wrapped function yields.
                defaultVal
            }

            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
