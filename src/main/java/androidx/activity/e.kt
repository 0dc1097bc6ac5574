package androidx.activity

import android.database.sqlite.SQLiteOpenHelper
import androidx.appcompat.app.f0_2
import androidx.fragment.app.j0_2
import androidx.lifecycle.b1_2
import androidx.lifecycle.h_2
import androidx.lifecycle.i1_2
import androidx.lifecycle.l1_2
import androidx.viewpager2.widget.l_2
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
import app.common.CompletionMarker
import function.Factory
import app.location.CallbackForwarder
import sqlite.DatabaseHelper
import sqlite.DatabaseOpenHelper
import state.StateObserver
import state.StateRegistryOwner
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
import app.viewmodel.LocationViewModel
import app.viewmodel.LocationViewModel2
import app.viewmodel.PaymentViewModel
import app.viewmodel.ProgressViewModel2
import app.viewmodel.ReportViewModel
import app.viewmodel.SwitchViewModel
import app.viewmodel.TrackDetailViewModel
import app.viewmodel.TrackingViewModel
import app.viewmodel.TrackingViewModel2
import app.viewmodel.VerificationCodeViewModel
import work.ChainValidator
import work.EnqueueTask
import workmanager.SchedulerDispatch
import workmanager.WorkChain
import java.io.File

/** Several lambda bodies in one class; [kind] selects which one [invoke] runs on [target]. */
class e(@JvmField val target: Any, @JvmField val kind: Int) : Factory {
    /**
     * Each kind casts target to a different type, so a kind paired with the wrong target fails
     * with ClassCastException. Kind 0 returns null. Kinds 1, 23, 24 and 26 return
     * CompletionMarker.INSTANCE. Every other kind returns the object its call produces.
     */
    override fun invoke(): Any? {
        val defaultVal = CompletionMarker.INSTANCE
        return when (kind) {
            0 -> {
                (target as j0_2).reportFullyDrawn()
                null
            }

            1 -> {
                (target as h_2).m = null
                defaultVal
            }

            2 -> {
                b1_2.e(target as l1_2)
            }

            3 -> {
                val activity = target as ChangeCollectionMixActivity
                val application = activity.application
                // The factory in i1_2.d is built once from the first caller's application and then
                // shared by every ViewModel branch. The process has a single application object,
                // so every activity would supply the same one.
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = EmptyViewModel::class
                // qualifiedName is null only for local or anonymous classes. The ViewModel classes
                // used here are named classes, so this throw is not reached in any branch.
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key depends only on the class name. Repeated calls for the same activity and
                // class therefore use the same key in that activity's viewModelStore, and that
                // store outlives configuration changes.
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as EmptyViewModel
            }

            // Kinds 4 to 22 repeat kind 3's lookup. Each one pairs one activity type with one
            // ViewModel class.
            4 -> {
                val activity = target as ChangeDeliveryDoneActivity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = FormViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as FormViewModel
            }

            5 -> {
                val activity = target as ChangeDeliveryInputCodeActivity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = ItemViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as ItemViewModel
            }

            6 -> {
                val activity = target as ChangeDeliveryPointsToNoteActivity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = PaymentViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as PaymentViewModel
            }

            7 -> {
                val activity = target as ChangeDeliveryStep1Activity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = DeliveryRouteViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as DeliveryRouteViewModel
            }

            8 -> {
                val activity = target as ChangeDeliveryStep2DatePickerActivity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = AvailableDatesViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as AvailableDatesViewModel
            }

            9 -> {
                val activity = target as ChangeDeliveryStep3PreSubmitActivity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = HomeViewModel2::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as HomeViewModel2
            }

            10 -> {
                val activity = target as CountryCallingCodePickerActivity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = ItemListViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as ItemListViewModel
            }

            11 -> {
                val activity = target as EAuthorityCardActivity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = VerificationCodeViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as VerificationCodeViewModel
            }

            12 -> {
                val activity = target as EasyPreCustomsEntryLinkActivity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = HomeViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as HomeViewModel
            }

            13 -> {
                val activity = target as EasyPreCustomsHomeActivity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = ActionViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as ActionViewModel
            }

            14 -> {
                val activity = target as EasyPreCustomsMixedSubmittedActivity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = AddressViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as AddressViewModel
            }

            15 -> {
                val activity = target as LocationTwoActivity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = LocationViewModel2::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as LocationViewModel2
            }

            16 -> {
                val activity = target as MailTrackActivity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = TrackingViewModel2::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as TrackingViewModel2
            }

            17 -> {
                val activity = target as MailTrackEntryDetailsActivity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = TrackDetailViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as TrackDetailViewModel
            }

            18 -> {
                val activity = target as NewsFilterList
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = SwitchViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as SwitchViewModel
            }

            19 -> {
                val activity = target as NotificationCenterActivity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = LocationViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as LocationViewModel
            }

            20 -> {
                val activity = target as UserCenterBindPhoneActivity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = ReportViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as ReportViewModel
            }

            21 -> {
                val activity = target as UserCenterBoundSuccessActivity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = TrackingViewModel::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as TrackingViewModel
            }

            22 -> {
                val activity = target as WebviewActivity
                val application = activity.application
                if (i1_2.d == null) {
                    i1_2.d = i1_2(application)
                }
                val factory = i1_2.d!!
                val provider = l_2(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val kClass = ProgressViewModel2::class
                val qualifiedName = kClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.h(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as ProgressViewModel2
            }

            23 -> {
                val value = target as WorkChain
                // Fails with IllegalStateException before any database call, so a chain with
                // cycles leaves nothing stored. A fresh set is passed each time, so no visited
                // state carries over between calls.
                check(!WorkChain.hasCycles(value, HashSet())) { "WorkContinuation has cycles ($value)" }
                val jobUpdater = value.manager
                val database = jobUpdater.database
                val runner = jobUpdater.configuration
                database.b()
                // Stores the chain in one transaction; the result tells whether scheduling is needed
                val needsScheduling = try {
                    ChainValidator.validate(database, runner, value)
                    val enqueued = EnqueueTask.enqueue(value)
                    // Reached only when validation and enqueueing both return normally. If either
                    // throws, this call is skipped but the finally block still runs.
                    database.o()
                    enqueued
                } finally {
                    // Runs on every path, including exceptions, so the b() call above is always
                    // paired with this one.
                    database.f()
                }
                // Scheduling happens only after the finally block. An exception from validation or
                // enqueueing skips it and reaches the caller instead.
                if (needsScheduling) {
                    SchedulerDispatch.schedule(runner, jobUpdater.database, jobUpdater.schedulers)
                }
                defaultVal
            }

            24 -> {
                (target as Factory).invoke()
                defaultVal
            }

            25 -> {
                (target as f0_2).j(":memory:")
            }

            26 -> {
                val owner = target as StateRegistryOwner
                owner.lifecycle.a(StateObserver(owner, 0))
                defaultVal
            }

            else -> {
                // Every kind outside 0 to 26, including negative values, ends up in this branch.
                val config = target as DatabaseHelper
                val helper: SQLiteOpenHelper
                // A null name skips the no-backup path even when useNoBackupDirectory is set. The
                // null is then passed to the helper unchanged.
                if (config.name != null && config.useNoBackupDirectory) {
                    // Named databases may live in the no-backup directory
                    val noBackupFilesDir = config.context.noBackupFilesDir
                    // For a name of "app.db" this gives "<noBackupFilesDir>/app.db". Android
                    // leaves that directory out of automatic backups. Passing an absolute path
                    // keeps the file out of the default databases directory.
                    val absolutePath = File(noBackupFilesDir, config.name).absolutePath
                    helper = DatabaseOpenHelper(
                        config.context,
                        absolutePath,
                        CallbackForwarder(),
                        config.callback,
                        config.allowDataLossOnRecovery
                    )
                } else {
                    helper = DatabaseOpenHelper(
                        config.context,
                        config.name,
                        CallbackForwarder(),
                        config.callback,
                        config.allowDataLossOnRecovery
                    )
                }
                // SQLiteOpenHelper applies this flag when it next opens the database if none is
                // open yet. The returned helper therefore uses the configured journal mode from
                // its first open.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                helper
            }
        }
    }
}
