package com.gardetra.android.activity

import app.adapter.SubmittedListAdapter
import android.os.Bundle
import androidx.activity.e
import androidx.appcompat.app.y_2
import androidx.coordinatorlayout.widget.i_2
import collections.CollectionUtils
import com.gardetra.android.R
import app.common.LazyValue
import app.databinding.AbstractRecordListBinding
import app.databinding.RecordListProgressBinding
import executor.BackgroundExecutor
import app.listeners.BaseDrawerActivity
import app.listeners.EasyPreCustomsMixedSubmittedObserver
import app.listeners.ListHolder
import model.RecordEntry
import model.RecordItem
import app.viewmodel.AddressViewModel
import viewmodel.AddressViewModelCallback
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap

class EasyPreCustomsMixedSubmittedActivity : BaseDrawerActivity() {

    var binding: AbstractRecordListBinding? = null
    var adapter: SubmittedListAdapter? = null
    val viewModelLazy = LazyValue(e(this, 14))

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
        binding = inflateBinding(R.layout.activity_easy_pre_customs_mixed_submitted_list) as AbstractRecordListBinding
        binding!!.setLifecycleOwner(this)
        binding?.let { currentBinding ->
            val addressViewModel = viewModel
            val bindingImpl = currentBinding as RecordListProgressBinding
            bindingImpl.viewModel = addressViewModel
            // Sets the value-4 dirty bit under the binding's own lock before notifying and
            // rebinding, so the layout picks up the new view model.
            synchronized(bindingImpl) { bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 4L }
            bindingImpl.notifyPropertyChanged(24)
            bindingImpl.invalidateAll()
        }

        viewModel.recordEntries.observe(this, observer0)
        viewModel.recentEntries.observe(this, observer1)
        viewModel.recordItems.observe(this, observer2)
        viewModel.submittedEntries.observe(this, observer3)
        viewModel.filteredItems.observe(this, observer4)
        viewModel.dataReady.observe(this, observer5)
        viewModel.errorLive.observe(this, observer6)
        viewModel.progressLive.observe(this, observer7)
        viewModel.messageLive.observe(this, observer8)

        // Observers are registered before the loads start, so no update from these calls is
        // missed.
        viewModel.refreshAddresses(this)
        viewModel.loadAddresses(this)

        val addressViewModel = viewModel
        val loadCallback = AddressViewModelCallback(addressViewModel)
        // The loading flag is set before the background load starts. It is set even when
        // dataLoader is null and no load is submitted.
        addressViewModel.loadingLive.postValue(true)
        if (addressViewModel.dataLoader != null) {
            val listHolder: ListHolder = addressViewModel.listHolder!!
            BackgroundExecutor.executor.submit(y_2(this, listHolder, loadCallback, 16))
        }
    }

    fun buildRecordItems() {
        val addressViewModel: AddressViewModel = viewModel
        val liveData = addressViewModel.recordEntries
        // Nothing is built unless both recordEntries and dataReady already hold values.
        if (liveData.value != null
            && addressViewModel.dataReady.value != null
        ) {
            val recordEntries = liveData.value as ArrayList<RecordEntry?>?
            val recordItems: ArrayList<RecordItem> = ArrayList<RecordItem>()
            val size: Int = recordEntries!!.size
            for (i in 0 until size) {
                val recordItem = RecordItem()
                recordItem.itemNo = recordEntries[i]!!.itemNo
                try {
                    // listIndex counts from 1 and statusIndex from 0, so listIndex 2 with
                    // statusIndex 0 reads records[1][0]. Any failure here, such as a null, an
                    // index out of range or a non-String, leaves status as "--".
                    val statusList = addressViewModel.listHolder!!.records!![recordEntries[i]!!.listIndex!! - 1] as ArrayList<*>
                    recordItem.status = statusList[recordEntries[i]!!.statusIndex!!] as String
                } catch (e: Exception) {
                    e.printStackTrace()
                    recordItem.status = "--"
                }

                recordItem.updateDate = recordEntries[i]!!.date

                recordItems.add(recordItem)
            }

            // Items come out in the reverse of the order in recordEntries.
            Collections.reverse(recordItems)
            addressViewModel.recordItems.postValue(recordItems)
        }
    }

    fun setRecordData(items: ArrayList<RecordItem>, statusMap: HashMap<*, *>) {
        // The adapter and delete listener are created only on the first call. Later calls just
        // replace items and statusMap and redraw.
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
        adapter?.statusMap = statusMap
        adapter?.notifyDataSetChanged()
    }

    fun loadRecentRecords() {
        val addressViewModel: AddressViewModel = viewModel
        val recentItems: ArrayList<RecordItem> = ArrayList<RecordItem>()
        val itemsLive = addressViewModel.recordItems
        if (itemsLive.value != null) {
            val items = itemsLive.value
            CollectionUtils.addAll(
                recentItems,
                items as Iterable<*>
            )
        }

        val submitted = addressViewModel.submittedEntries
        if (submitted.value != null) {
            val submittedItems = submitted.value
            CollectionUtils.addAll(
                recentItems,
                submittedItems as Iterable<*>
            )
        }

        // Sorting runs only when there are at least two items.
        if (recentItems.size > 1) {
            val monthComparator = i_2(5)
            if (recentItems.size > 1) {
                Collections.sort(recentItems, monthComparator)
            }
        }

        // The cutoff is six months before now. after() is strict, so an item dated exactly at the
        // cutoff is dropped along with older ones.
        val cal: Calendar = Calendar.getInstance()
        cal.add(Calendar.MONTH, -6)

        val limitedItems: ArrayList<RecordItem> = ArrayList<RecordItem>()
        for (obj: Any? in recentItems) {
            val recentItem: RecordItem = obj as RecordItem
            val updateDate: Date = recentItem.updateDate!!
            if (updateDate.after(cal.getTime())) {
                limitedItems.add(recentItem)
            }
        }
        // A fresh list is posted rather than the working one.
        addressViewModel.filteredItems.postValue(ArrayList(limitedItems))
    }

    /**
     * Every read goes through the lazy value, so all callers share one AddressViewModel instance.
     */
    val viewModel: AddressViewModel
        get() = viewModelLazy.getValue() as AddressViewModel
}
