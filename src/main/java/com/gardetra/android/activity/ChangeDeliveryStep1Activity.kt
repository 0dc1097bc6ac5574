package com.gardetra.android.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.listeners.DeliveryRequestActivity
import com.gardetra.android.R
import executor.BackgroundExecutor
import app.data.InfoLoadTask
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
     * True shows loading. When loading ends with state 0, the first load uses onlyMy when
     * updatedAt is still null, and later loads refresh through onSwipe. Any other case just stops
     * loading.
     */
    private val loadingObserver: Observer<Boolean?> = Observer<Boolean?> {
        when {
            it == true -> setLoading()
            viewModel.state?.value == 0 -> {
                stopLoading()

                binding?.viewModel?.let {
                    if (viewModel.updatedAt?.value == null) {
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

    /**
     * Coming from the input-code screen reopens it. This screen always finishes.
     */
    override fun onBackPressed() {
        if (initialFromInputCode) {
            startActivity(Intent(this, ChangeDeliveryInputCodeActivity::class.java))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(R.layout.activity_make_payment) as DetailBinding
        // Both casts must succeed, or ClassCastException is thrown.
        val innerBinding = binding as ServiceDetailBinding
        innerBinding.viewModel = viewModel
        binding?.lifecycleOwner = this

        binding?.setJsonData(itemData)
        viewModel.sourceCode?.value = requestModel?.code

        viewModel.step.observe(this@ChangeDeliveryStep1Activity, stepObserver)
        viewModel.loading?.observe(this@ChangeDeliveryStep1Activity, loadingObserver)
        viewModel.error.observe(this@ChangeDeliveryStep1Activity, errorObserver)

        // Only the two known service codes load extra data on the executor.
        val code = metaCode
        // A null or blank code skips this. Unmatched codes map to null, and nothing is submitted.
        if (code != null && !code.isBlank()) {
            val type = when (code) {
                "SI3116" -> 166
                "SI3122" -> 167
                else -> null
            }
            if (type != null) {
                viewModel.userDataRepository?.let { repository ->
                    BackgroundExecutor.executor.submit(
                        InfoLoadTask(
                            repository,
                            this,
                            type,
                            { data -> viewModel.onUserDataLoaded(data) },
                            null
                        )
                    )
                }
            }
        }

        // The list load is submitted whenever the repository exists, whatever the code.
        viewModel.listRepository?.let { repository ->
            BackgroundExecutor.executor.submit(Runnable { repository.loadList(this) })
        }

        viewModel.metaCode = metaCode
        // Only the two listed codes disable this. Any other code, including null, enables it.
        viewModel.enabled.value = when (metaCode) {
            "SI3116" -> false
            "SI3122" -> false
            else -> true
        }
    }

    private val viewModel
        get() = viewModel5
}
