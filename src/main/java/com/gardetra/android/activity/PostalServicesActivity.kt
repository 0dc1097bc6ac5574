/*
 * Hands two view models to the container layout's binding, attaches one PostalServicesObserver to
 * each model's state, and then starts the refresh fetch.
 */
package com.gardetra.android.activity

import android.os.Bundle
import app.adapter.TabPagerAdapter
import app.databinding.LayoutContainerBinding
import app.listeners.BaseDrawerActivity
import app.listeners.PostalServicesObserver
import app.listeners.ViewModelProviderInitializer
import app.viewmodel.NoticeViewModel
import app.viewmodel.RefreshViewModel
import com.gardetra.android.R

/**
 * Postal services information (page 4): the latest-update dates are fetched, a newer postal
 * service date refreshes the stored services, and then the local and international tabs show.
 */
class PostalServicesActivity : BaseDrawerActivity() {
    /**
     * Kind 0 of the initializer gives the refresh model; lazy defers the lookup until onCreate
     * first reads value.
     */
    val refreshViewModel = lazy { ViewModelProviderInitializer(this, 0).invoke() as RefreshViewModel }
    val noticeViewModel = lazy { ViewModelProviderInitializer(this, 1).invoke() as NoticeViewModel }
    internal var contentBinding: TabPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = inflateBinding(R.layout.postal_services) as LayoutContainerBinding
        binding.mDataModel = refreshViewModel.value
        binding.mStateModel = noticeViewModel.value
        // Without a lifecycle owner, LiveData bound in the layout would not push later changes to
        // the views.
        binding.lifecycleOwner = this
        refreshViewModel.value.refreshState.observe(this, PostalServicesObserver(this, 0))
        noticeViewModel.value.noticeState.observe(this, PostalServicesObserver(this, 1))
        // Starts the fetch after both observers are in place.
        refreshViewModel.value.refreshData(this)
    }
}
