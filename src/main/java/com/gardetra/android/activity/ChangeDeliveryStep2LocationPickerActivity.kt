/*
 * Hosts step 2 of a delivery change, where a post office or iPostal station is chosen for the
 * delivery request held in this activity's extras. onCreate maps the request's delivery type code
 * to a point code and queues two background loads for that code. It then wires observers to the
 * two view models and fills a RecyclerView through PostalStationAdapter. The picker view model's
 * submitting flag is shared with back handling. The district filter fragment is added lazily and
 * shown or hidden through updatePickerVisibility, and leaving returns to step 1 with the same
 * extras.
 */
package com.gardetra.android.activity

import app.adapter.PostalStationAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.d_2
import androidx.appcompat.app.b1_2
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ChangeDeliveryLocationObserver
import app.listeners.DeliveryRequestActivity
import app.listeners.LocationDetailLauncher
import app.listeners.LocationPickerViewModelSupplier
import com.gardetra.android.R
import data.PostalStationLoadTask
import app.databinding.ContentBinding
import executor.BackgroundExecutor
import app.location.DistrictFilterFragment
import app.sync.BackgroundTask
import app.viewmodel.ActionClickListener2
import app.viewmodel.DeliveryPointViewModel
import app.viewmodel.PostalStationViewModel
import app.viewmodel.ResultPresenter
import app.viewmodel.WrapperDelegate
import java.util.ArrayList

class ChangeDeliveryStep2LocationPickerActivity : DeliveryRequestActivity() {
    /**
     * Null until the first updatePickerVisibility call creates and adds it; it is reused
     * afterwards, so the fragment is added only once.
     */
    private var pickerFragment: DistrictFilterFragment? = null
    var binding: ContentBinding? = null
    var adapter: PostalStationAdapter? = null

    /**
     * Both view models are built on first access through the getters below, which cast the
     * supplied value. Supplier index 0 must yield a DeliveryPointViewModel and index 1 a
     * PostalStationViewModel, or the cast throws.
     */
    private val pickerViewModelDelegate = lazy(LocationPickerViewModelSupplier(this, 0))

    private val locationViewModelDelegate = lazy(LocationPickerViewModelSupplier(this, 1))

    /**
     * Given to the district fragment as its viewModel when that fragment is first created.
     */
    private val fragmentListener = WrapperDelegate(this, 27)
    /**
     * Passed to the adapter as its dependency in onCreate.
     */
    private val itemCallback = LocationDetailLauncher(this)

    /**
     * All of these are registered in onCreate. locationObserver and mapStateObserver watch
     * locationViewModel, and the rest watch pickerViewModel.
     */
    private val backFlagObserver = ChangeDeliveryLocationObserver(this, 5)
    private val progressObserver = ChangeDeliveryLocationObserver(this, 6)
    private val statusObserver = ChangeDeliveryLocationObserver(this, 7)
    private val districtObserver = ChangeDeliveryLocationObserver(this, 8)
    private val streetObserver = ChangeDeliveryLocationObserver(this, 9)
    private val buildingObserver = ChangeDeliveryLocationObserver(this, 0)
    private val pinObserver = ChangeDeliveryLocationObserver(this, 1)
    private val locationObserver = ChangeDeliveryLocationObserver(this, 2)
    private val mapStateObserver = ChangeDeliveryLocationObserver(this, 3)
    private val resultObserver = ChangeDeliveryLocationObserver(this, 4)

    /**
     * While the picker flag (submitting) is true, back only clears the flag and stays here.
     * Otherwise step 1 is rebuilt from the current extras and this screen finishes. A null itemData is sent as the
     * text "null".
     */
    override fun onBackPressed() {
        val changeFlag = pickerViewModel.submitting
        if (changeFlag.value == true) {
            changeFlag.value = false
        } else {
            Intent(this, ChangeDeliveryStep1Activity::class.java).run {
                // The extras are rebuilt from this screen's own getters, so step 1 opens with the
                // same item, meta code, flag and request this screen holds.
                putExtra("EXTRA_KEY_J_ITEM_DATA", "$getItemData")
                putExtra("EXTRA_KEY_META_CODE", getMetaCode)
                putExtra("EXTRA_KEY_IS_INITIAL_FROM_INPUT_CODE_PAGE", isInitialFromInputCode)
                // A null request model is also sent as the text "null"; otherwise its JSON string
                // is sent.
                putExtra("EXTRA_KEY_REQUEST_MODEL", "${getRequestModel?.toJson()}")
                startActivity(this)
            }
            // Finishing after the start leaves step 1 in place of this screen rather than keeping
            // both on the stack.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are bound to the layout, and the activity is set as its lifecycle owner
        // so bound values follow the activity's state.
        binding = (inflateBinding(R.layout.activity_change_delivery_step2_location_picker) as ContentBinding).apply {
            vm = pickerViewModel
            stateModel = locationViewModel
            lifecycleOwner = this@ChangeDeliveryStep2LocationPickerActivity
        }
        pickerViewModel.apply {
            // Only dlv_code CTR maps to postoffice and PLK to ipostal. Any other value, or a
            // missing request model, leaves pointCode null, and the !! below throws, so this
            // screen requires one of the two codes.
            val pointCode = when (getRequestModel?.deliveryType?.optString("dlv_code")) {
                "CTR" -> "postoffice"
                "PLK" -> "ipostal"
                else -> null
            }
            selectedPointCode = pointCode!!
            selectedPointCode!!.let {
                val resultPresenter = ResultPresenter(this)
                // loading is set before the load task is queued on the shared executor. The two
                // branches differ only in the last argument: 1 for postoffice and 0 for ipostal.
                loading.value = true
                when {
                    it == "postoffice" -> captchaPool.let {
                        BackgroundExecutor.executor.submit(
                                PostalStationLoadTask(
                                        this@ChangeDeliveryStep2LocationPickerActivity,
                                        resultPresenter,
                                        1
                                )
                        )
                    }
                    it == "ipostal" -> captchaPool.let {
                        BackgroundExecutor.executor.submit(
                                PostalStationLoadTask(
                                        this@ChangeDeliveryStep2LocationPickerActivity,
                                        resultPresenter,
                                        0
                                )
                        )
                    }
                }
            }
            selectedPointCode!!.let {
                // A second, separate task is queued with a new ResultPresenter, but only when
                // repository is non-null. The code string differs by point type: SUSPEND_BO for
                // postoffice and SUSPEND_IPL for ipostal.
                val resultPresenter = ResultPresenter(this)
                when {
                    it == "postoffice" -> repository?.let {
                        BackgroundExecutor.executor.submit(
                                BackgroundTask(
                                        it,
                                        this@ChangeDeliveryStep2LocationPickerActivity,
                                        "SUSPEND_BO",
                                        resultPresenter,
                                        8
                                )
                        )
                    }
                    it == "ipostal" -> repository?.let {
                        BackgroundExecutor.executor.submit(
                                BackgroundTask(
                                        it,
                                        this@ChangeDeliveryStep2LocationPickerActivity,
                                        "SUSPEND_IPL",
                                        resultPresenter,
                                        8
                                )
                        )
                    }
                }
            }
        }
        pickerViewModel.apply {
            // Observers attach only after both tasks are queued; submitting is the same flag that
            // onBackPressed reads and clears.
            submitting.observe(this@ChangeDeliveryStep2LocationPickerActivity, backFlagObserver)
            pointEvents.observe(this@ChangeDeliveryStep2LocationPickerActivity, progressObserver)
            districtList.observe(this@ChangeDeliveryStep2LocationPickerActivity, statusObserver)
            nameEvents.observe(this@ChangeDeliveryStep2LocationPickerActivity, districtObserver)
            districtEvents.observe(this@ChangeDeliveryStep2LocationPickerActivity, streetObserver)
            notices.observe(this@ChangeDeliveryStep2LocationPickerActivity, pinObserver)
            searchText.observe(this@ChangeDeliveryStep2LocationPickerActivity, buildingObserver)
            locationEvents.observe(this@ChangeDeliveryStep2LocationPickerActivity, resultObserver)
            locationErrors.observe(this@ChangeDeliveryStep2LocationPickerActivity, secondaryObserver)
        }
        locationViewModel.apply {
            fullState.observe(this@ChangeDeliveryStep2LocationPickerActivity, locationObserver)
            errorEvents.observe(this@ChangeDeliveryStep2LocationPickerActivity, mapStateObserver)
        }
        val manager = LinearLayoutManager(this)
        val itemCallback = itemCallback
        // The adapter starts with an empty list and uses itemCallback as its dependency.
        adapter = PostalStationAdapter(0).apply {
            dependency = itemCallback
            data = ArrayList<Any?>()
            // helper is true when overFlowItem equals "N" in any case, or when itemData or its
            // item object is missing so the chain yields null. For example, "n" gives true and "Y"
            // gives false. A present item without the key gives "" from optString, and so false.
            helper = getItemData?.optJSONObject("item")?.optString("overFlowItem").let {
                it.equals("N", ignoreCase = true) || it == null
            }
        }
        // The RecyclerView gets the adapter built just above, a vertical linear layout and the
        // default item animator.
        binding?.mainList?.run {
            adapter = this@ChangeDeliveryStep2LocationPickerActivity.adapter
            layoutManager = manager
            itemAnimator = DefaultItemAnimator()
        }
        binding?.contentThumbnail?.setOnClickListener(ActionClickListener2(this, 3))
    }

    override fun onResume() {
        super.onResume()
        // Only iPostal reloads on every resume. The list restarts at page 1, and the refresh runs
        // only when dataLoader is set.
        if (pickerViewModel.selectedPointCode == "ipostal") {
            locationViewModel.run {
                refreshing.value = true
                // refreshing and pendingState are set even when dataLoader is null and no task is
                // queued.
                pendingState = 1
                val refreshCallback = b1_2(this, false)
                if (dataLoader != null) {
                    BackgroundExecutor.executor.submit(d_2(refreshCallback, 21))
                }
            }
        }
    }

    /**
     * Adds the pickup/delivery point selection fragment on first use, then shows its
     * container (hiding the keyboard) for 0 and hides it for any other value.
     */
    fun updatePickerVisibility(visibility: Int) {
        // The fragment is created and committed only on the first call; later calls only change
        // the container's visibility.
        if (pickerFragment == null) {
            pickerFragment = DistrictFilterFragment().apply { viewModel = fragmentListener }
            supportFragmentManager.beginTransaction().run {
                val containerId: Int? = binding?.container?.id
                // containerId!! requires the binding from onCreate; if this is called before
                // inflation, it throws.
                add(containerId!!, pickerFragment!!)
                commit()
            }
        }
        when (visibility) {
            0 -> {
                val manager = getSystemService("input_method") as InputMethodManager
                manager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                binding?.container?.run {
                    this.visibility = View.VISIBLE
                }
            }
            else -> {
                binding?.container?.run {
                    // INVISIBLE hides the container but keeps its space in the layout.
                    this.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Pickup / delivery point selection view model.
     */
    val pickerViewModel: DeliveryPointViewModel
        get() = pickerViewModelDelegate.value as DeliveryPointViewModel

    /**
     * Station list view model.
     */
    val locationViewModel: PostalStationViewModel
        get() = locationViewModelDelegate.value as PostalStationViewModel

    companion object {
        const val INITIAL_STATE = 0
    }
}
