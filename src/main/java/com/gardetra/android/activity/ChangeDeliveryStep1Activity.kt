/*
 * First step of the delivery change, backed by a DeliveryRouteViewModel that receives the item
 * JSON and the request code from the base activity. onCreate registers observers for the step,
 * loading, error, action, delivery code and dialog LiveData. It then starts background work on
 * BackgroundExecutor: an InfoLoadTask for the meta codes SI3116 and SI3122, and a history list
 * load whenever historyLoader is set. Those two meta codes also set enabled to false.
 */
package com.gardetra.android.activity

import org.json.JSONObject
import app.model2.ChangeDeliveryParams
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.listeners.ChangeDeliveryObserver
import app.listeners.DeliveryRequestActivity
import com.gardetra.android.R
import executor.BackgroundExecutor
import app.data.InfoLoadTask
import app.compat.CompatHolder
import app.databinding.DetailBinding
import app.databinding.ServiceDetailBinding
import app.viewmodel.DeliveryRouteViewModel

class ChangeDeliveryStep1Activity : DeliveryRequestActivity() {

    private val viewModel5 by lazy {
        ViewModelProvider(this).get(DeliveryRouteViewModel::class.java)
    }

    private val stepObserver: Observer<Boolean> = Observer<Boolean> {
    }
    /**
     * A true value shows loading. Otherwise, with state 0, it stops loading and calls
     * loadInitialData with onlyMy set when updatedAt holds no value yet, or onSwipe(false, ...)
     * when it does; any other state only stops loading. Example: false with state 0 and a null
     * updatedAt leads to loadInitialData.
     */
    private val loadingObserver: Observer<Boolean?> = Observer<Boolean?> {
        when {
            it == true -> setLoading()
            routeViewModel.state?.value == 0 -> {
                stopLoading()

                // binding.viewModel is the routeViewModel set in onCreate, and a null binding
                // skips the load.
                binding?.viewModel?.let {
                    if (routeViewModel.updatedAt?.value == null) {
                        it.loadInitialData(this@ChangeDeliveryStep1Activity, it.getIdList(), onlyMy = true)
                    } else {
                        it.onSwipe(false, this@ChangeDeliveryStep1Activity, it.getIdList())
                    }
                }
            }
            else -> stopLoading()
        }
    }
    private val errorObserver: Observer<String?> = Observer<String?> {
    }

    private var binding: DetailBinding? = null

    override fun onBackPressed() {
        // When the flow began on the input-code screen, that screen is started again before this
        // one finishes.
        if (isInitialFromInputCode) {
            startActivity(Intent(this, ChangeDeliveryInputCodeActivity::class.java))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(R.layout.activity_change_delivery_step1) as DetailBinding
        val innerBinding = binding as ServiceDetailBinding
        innerBinding.viewModel = routeViewModel
        binding?.lifecycleOwner = this

        binding?.setJsonData(getItemData)
        // The safe call leaves sourceCode untouched when the LiveData itself is null.
        routeViewModel.sourceCode?.value = getRequestModel?.code

        routeViewModel.step.observe(this@ChangeDeliveryStep1Activity, stepObserver)
        routeViewModel.loadingLive.observe(this@ChangeDeliveryStep1Activity, loadingObserver)
        routeViewModel.errorLive.observe(this@ChangeDeliveryStep1Activity, errorObserver)
        // The item details button, a delivery-type button and the keep button (ChangeDeliveryObserver's kinds).
        routeViewModel.action.observe(this@ChangeDeliveryStep1Activity, ChangeDeliveryObserver(this, 0))
        routeViewModel.deliveryCode.observe(this@ChangeDeliveryStep1Activity, ChangeDeliveryObserver(this, 1))
        routeViewModel.dialog.observe(this@ChangeDeliveryStep1Activity, ChangeDeliveryObserver(this, 2))

        // Only the two known service codes load extra data on the executor.
        val code = getMetaCode
        // A null or blank meta code submits no task.
        if (code != null && !code.isBlank()) {
            val type = when (code) {
                "SI3116" -> 166
                "SI3122" -> 167
                else -> null
            }
            // Any code other than the two listed maps to null here, so no InfoLoadTask is
            // submitted.
            if (type != null) {
                routeViewModel.repositoryMode1.let { repository ->
                    BackgroundExecutor.executor.submit(
                        InfoLoadTask(
                            repository,
                            this,
                            type,
                            CompatHolder(routeViewModel, 25),
                            null
                        )
                    )
                }
            }
        }

        // loadList runs on the executor thread rather than the main thread, and a null
        // historyLoader skips it.
        routeViewModel.historyLoader?.let { repository ->
            BackgroundExecutor.executor.submit(Runnable { repository.loadList(this) })
        }

        routeViewModel.metaCode = getMetaCode
        // The two codes that start an InfoLoadTask also get false here. Any other value, null
        // included, gives true.
        routeViewModel.enabled.value = when (getMetaCode) {
            "SI3116" -> false
            "SI3122" -> false
            else -> true
        }
    }

    val routeViewModel: DeliveryRouteViewModel
        get() = viewModel5

    // What ChangeDeliveryObserver reads to start the change: the view model, the request model,
    // the item data, whether the flow came from the input-code screen, and the meta code.
    fun getViewModel(): DeliveryRouteViewModel = routeViewModel

    // (getParams would hide ContextWrapper.getParams of SDK 31 and later)
    fun getRequestParams(): ChangeDeliveryParams = getRequestModel!!

    fun getResultJson(): JSONObject? = getItemData

    fun isSelectedVal(): Boolean = isInitialFromInputCode

    /**
     * Returns the meta code, the same value that selected the task type and the enabled state in
     * onCreate.
     */
    fun getTitleString(): String? = getMetaCode
}
