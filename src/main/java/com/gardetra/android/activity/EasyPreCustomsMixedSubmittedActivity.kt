/*
 * Shows submitted records held in an AddressViewModel. onCreate binds the view model, registers
 * one observer per LiveData and asks the model to refresh and load addresses. When a dataLoader
 * exists, it also submits a background job with loadingState set to true. buildRecordItems turns
 * raw recordEntries into display items whose status text comes from a status table, and posts them
 * to recordItems. loadRecentRecords merges recordItems with submittedEntries, keeps the last six
 * months and posts the result to filteredItems and emptyState. setRecordData creates the list
 * adapter on its first call and afterwards only swaps its data.
 */
package com.gardetra.android.activity

import app.adapter.SubmittedListAdapter
import android.os.Bundle
import androidx.activity.e
import androidx.appcompat.app.y_2
import androidx.coordinatorlayout.widget.i_2
import com.gardetra.android.R
import app.common.LazyValue
import app.databinding.AbstractRecordListBinding
import app.databinding.RecordListProgressBinding
import executor.BackgroundExecutor
import app.listeners.BaseDrawerActivity
import app.listeners.EasyPreCustomsMixedSubmittedObserver
import app.listeners.ListHolder
import app.model2.SubmittedRecord
import app.viewmodel.AddressViewModel
import app.viewmodel.AddressViewModelCallback
import org.ksoap2.serialization.SoapObject
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap

class EasyPreCustomsMixedSubmittedActivity : BaseDrawerActivity() {

    var binding: AbstractRecordListBinding? = null
    var adapter: SubmittedListAdapter? = null
    val viewModelLazy = LazyValue(e(this, 14))

    /**
     * Observer n is attached to the nth LiveData registered in onCreate, from 0 for recordEntries
     * to 8 for selectedCount.
     */
    val observer0 = EasyPreCustomsMixedSubmittedObserver(this, 0)
    val observer1 = EasyPreCustomsMixedSubmittedObserver(this, 1)
    val observer2 = EasyPreCustomsMixedSubmittedObserver(this, 2)
    val observer3 = EasyPreCustomsMixedSubmittedObserver(this, 3)
    val observer4 = EasyPreCustomsMixedSubmittedObserver(this, 4)
    val observer5 = EasyPreCustomsMixedSubmittedObserver(this, 5)
    val observer6 = EasyPreCustomsMixedSubmittedObserver(this, 6)
    val observer7 = EasyPreCustomsMixedSubmittedObserver(this, 7)
    val observer8 = EasyPreCustomsMixedSubmittedObserver(this, 8)

    companion object {
        const val DEFAULT_ID: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(R.layout.activity_easy_precustoms_mixed_submitted) as AbstractRecordListBinding
        // A lifecycle owner lets the layout's LiveData expressions update on their own.
        binding!!.setLifecycleOwner(this)
        binding?.let { currentBinding ->
            val addressViewModel = submittedViewModel
            val bindingImpl = currentBinding as RecordListProgressBinding
            bindingImpl.mViewModel = addressViewModel
            // The dirty flag is changed while holding the binding's lock, and invalidateAll then
            // schedules a full rebind with the new view model.
            synchronized(bindingImpl) { bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 4L }
            bindingImpl.notifyPropertyChanged(24)
            bindingImpl.invalidateAll()
        }

        submittedViewModel.recordEntries.observe(this, observer0)
        submittedViewModel.items.observe(this, observer1)
        submittedViewModel.recordItems.observe(this, observer2)
        submittedViewModel.submittedEntries.observe(this, observer3)
        submittedViewModel.filteredItems.observe(this, observer4)
        submittedViewModel.dataReady.observe(this, observer5)
        submittedViewModel.itemDetails.observe(this, observer6)
        submittedViewModel.dismissState.observe(this, observer7)
        submittedViewModel.selectedCount.observe(this, observer8)

        // Observers are registered before these calls, so values they post reach the screen.
        submittedViewModel.refreshAddresses(this)
        submittedViewModel.loadAddresses(this)

        val addressViewModel = submittedViewModel
        val loadCallback = AddressViewModelCallback(addressViewModel)
        addressViewModel.loadingState.postValue(true)
        if (addressViewModel.dataLoader != null) {
            // addressList must be non-null whenever dataLoader is set, or the !! throws.
            val listHolder: ListHolder = addressViewModel.addressList!!
            BackgroundExecutor.executor.submit(y_2(this, listHolder, loadCallback, 16))
        }
    }

    fun buildRecordItems() {
        val addressViewModel: AddressViewModel = submittedViewModel
        val liveData = addressViewModel.recordEntries
        // Nothing is built until both recordEntries and dataReady hold values; until then,
        // recordItems keeps its previous value.
        if (liveData.value != null
            && addressViewModel.dataReady.value != null
        ) {
            val recordEntries = liveData.value as ArrayList<SubmittedRecord?>?
            val recordItems: ArrayList<SubmittedRecord> = ArrayList<SubmittedRecord>()
            val size: Int = recordEntries!!.size
            for (i in 0 until size) {
                val recordItem = SubmittedRecord()
                recordItem.number = recordEntries[i]!!.number
                try {
                    // name is a 1-based row in records and flag a 0-based index into that row:
                    // name "2" with flag "1" reads records[1][1]. A parse failure, a null or an
                    // out-of-range index shows "--" instead.
                    val statusList = addressViewModel.addressList!!.records!![recordEntries[i]!!.name!!.toInt() - 1] as ArrayList<*>
                    recordItem.flag = statusList[recordEntries[i]!!.flag!!.toInt()] as String
                } catch (e: Exception) {
                    e.printStackTrace()
                    recordItem.flag = "--"
                }

                recordItem.date = recordEntries[i]!!.date

                recordItems.add(recordItem)
            }

            // Reversing puts the last raw entry first.
            Collections.reverse(recordItems)
            addressViewModel.recordItems.postValue(recordItems)
        }
    }

    fun setRecordData(items: ArrayList<SubmittedRecord>?, statusMap: HashMap<*, *>?) {
        // The adapter and its delete listener are created only once; later calls reuse them and
        // replace only items and statusMap.
        if (adapter == null) {
            val listAdapter = SubmittedListAdapter()
            listAdapter.activity = this
            adapter = listAdapter
            binding?.recordList?.setAdapter(listAdapter)

            val deleteListener = com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2(
                this,
                20
            )

            binding?.recordList?.setDeleteListener(deleteListener)
        }

        adapter?.items = items
        adapter?.statusMap = statusMap as HashMap<String, SoapObject>?
        adapter?.notifyDataSetChanged()
    }

    fun loadRecentRecords() {
        val addressViewModel: AddressViewModel = submittedViewModel
        val recentItems: ArrayList<SubmittedRecord> = ArrayList<SubmittedRecord>()
        val itemsLive = addressViewModel.recordItems
        // Either source may still be null; a missing source adds nothing to the merge.
        if (itemsLive.value != null) {
            val items = itemsLive.value
            recentItems.addAll(
                items as Iterable<SubmittedRecord>
            )
        }

        val submitted = addressViewModel.submittedEntries
        if (submitted.value != null) {
            val submittedItems = submitted.value
            recentItems.addAll(
                submittedItems as Iterable<SubmittedRecord>
            )
        }

        // Sorting is skipped when there are zero or one items.
        if (recentItems.size > 1) {
            val monthComparator = i_2(5)
            if (recentItems.size > 1) {
                Collections.sort(recentItems, monthComparator)
            }
        }

        // The cutoff is six months before now. A record dated seven months ago is dropped and one
        // dated five months ago is kept. Since after is strict, a record stamped exactly at the
        // cutoff is dropped too.
        val cal: Calendar = Calendar.getInstance()
        cal.add(Calendar.MONTH, -6)

        val limitedItems: ArrayList<SubmittedRecord> = ArrayList<SubmittedRecord>()
        for (obj: Any? in recentItems) {
            val recentItem: SubmittedRecord = obj as SubmittedRecord
            // Every merged record must carry a date; a null one throws here, outside any catch.
            val updateDate: Date = recentItem.date!!
            if (updateDate.after(cal.getTime())) {
                limitedItems.add(recentItem)
            }
        }
        addressViewModel.filteredItems.postValue(ArrayList(limitedItems))
        // The panel with the no-record message shows while nothing is left to list.
        addressViewModel.emptyState.postValue(limitedItems.isEmpty())
    }

    /**
     * Each read returns the same instance held by viewModelLazy.
     */
    val submittedViewModel: AddressViewModel
        get() = viewModelLazy.value as AddressViewModel
}
