/*
 * Opens a screen that reads a HomeViewModel. If the model has a dataLoader, a background job is
 * submitted using its sessionHolder, and liveDataA is observed by a DispatchingConsumer. openUrl
 * hands a URL to an external viewer and then closes this activity.
 */
package com.gardetra.android.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.e
import androidx.appcompat.app.y_2
import androidx.lifecycle.DispatchingConsumer
import app.common.LazyValue
import executor.BackgroundExecutor
import app.listeners.AbstractActivityContext
import app.listeners.ListHolder
import app.viewmodel.HomeViewModel
import app.viewmodel.WrapperDelegate

class EasyPreCustomsEntryLinkActivity : AbstractActivityContext() {
    val viewModelLazy = LazyValue(e(this, 12))

    val observer = DispatchingConsumer(this, 3)

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateBinding(2131558436)
        val homeViewModel: HomeViewModel = viewModelLazy.value as HomeViewModel
        val stateHolder = WrapperDelegate(homeViewModel, 2)
        if (homeViewModel.dataLoader != null) {
            // Whenever dataLoader is set, sessionHolder must be too, or the !! throws.
            val records: ListHolder = homeViewModel.sessionHolder!!
            BackgroundExecutor.executor.submit(y_2(this, records, stateHolder, 15))
        }
        (viewModelLazy.value as HomeViewModel).liveDataA.observe(this, observer)
    }

    fun openUrl(context: Context, url: String?) {
        // A null or blank URL does nothing and leaves this activity open.
        if (url != null && !url.isBlank()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(url))
            context.startActivity(intent)
            // The transition animation is suppressed and this activity is finished, so going back
            // skips it.
            overridePendingTransition(0, 0)
            finish()
        }
    }
}
