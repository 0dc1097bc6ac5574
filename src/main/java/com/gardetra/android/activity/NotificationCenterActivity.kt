/*
 * Shows notifications from NotificationViewModel through a data-bound layout. onCreate inflates
 * the binding, attaches the view model, sets up the list adapter and subscribes observer to
 * sourceData, and each onResume asks the view model to refresh.
 */
package com.gardetra.android.activity

import android.os.Bundle
import androidx.lifecycle.DispatchingConsumer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardetra.android.R
import com.wdullaer.materialdatetimepicker.date.o_2
import app.common.LazyValue
import app.databinding.ImageTextListBinding
import app.databinding.ImageTextListBindingImpl
import app.listeners.BaseDrawerActivity
import app.listeners.NotificationCenterHolder
import app.viewmodel.NotificationViewModel

/**
 * Shows the notifications from NotificationViewModel in a list.
 */
class NotificationCenterActivity : BaseDrawerActivity() {

    companion object {

        const val INITIAL_STATE = 0
    }

    var binding: ImageTextListBinding? = null
    val viewModel10: LazyValue<NotificationViewModel> =
        LazyValue(androidx.activity.e(this, 19) as () -> NotificationViewModel)

    var adapter: o_2? = null

    val itemCallback: NotificationCenterHolder = NotificationCenterHolder(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = inflateBinding(R.layout.activity_notification_center) as ImageTextListBinding
        // With the activity as lifecycle owner, LiveData bound in the layout pushes updates only
        // while the activity is started.
        binding?.lifecycleOwner = this

        val b = binding
        if (b != null) {
            val viewModel10 = this.viewModel10.value
            // set the view model on the binding and schedule a rebind
            val impl = b as ImageTextListBindingImpl
            impl.mViewModel = viewModel10
            // The flag change is made under the binding's lock so it cannot interleave with
            // another thread changing the flags.
            synchronized(impl) {
                impl.dirtyFlags = impl.dirtyFlags or 4L
            }
            impl.notifyPropertyChanged(24)
            impl.invalidateAll()
        }

        val layoutManager = LinearLayoutManager(this)

        val adapter = o_2(5)
        adapter.b = itemCallback
        adapter.c = java.util.ArrayList()
        this.adapter = adapter

        binding?.itemList?.adapter = adapter
        binding?.itemList?.layoutManager = layoutManager

        val viewModel10b = this.viewModel10.value
        // The subscription follows this activity's lifecycle, so it stops after onDestroy without
        // a manual removal.
        viewModel10b.sourceData.observe(this, observer)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen asks for fresh notifications.
        viewModel10.value.refreshNotifications(this)
        ActivityHelper.onResume(this)
    }


    /**
     * Property initializers run during construction, so observer exists by the time onCreate uses
     * it, even though it is declared below.
     */
    val observer: DispatchingConsumer = DispatchingConsumer(this, 7)

}
