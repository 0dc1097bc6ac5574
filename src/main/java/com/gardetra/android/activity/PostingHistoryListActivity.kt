/*
 * Shows a posting history screen through data binding, with ConfigViewModel and SearchViewModel
 * created lazily on first access. onCreate binds the config view model into the layout and
 * attaches an o_2 adapter to the item list. It also subscribes six PostingHistoryObserver
 * instances, told apart by the index each was built with, to the view models' LiveData. onResume
 * sends users who are not logged in to phone binding and otherwise starts a background refresh.
 * updateVisibility swaps between the footer fragment and the main container.
 */
package com.gardetra.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardetra.android.R
import com.wdullaer.materialdatetimepicker.date.o_2
import app.common.LazyValue
import app.data.UpdateRunnable
import app.databinding.DestinationListBinding
import app.databinding.ListHeaderBinding
import executor.BackgroundExecutor
import app.listeners.BaseDrawerActivity
import app.listeners.MultiPurposeHelper
import app.listeners.PostingHistoryHolder
import app.listeners.PostingHistoryObserver
import app.listeners.PostingHistoryViewModelInit
import app.location.LocationListFragment
import app.util.PostalLinks
import app.viewmodel.ConfigViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.WrapperDelegate

class PostingHistoryListActivity : BaseDrawerActivity() {
    var contentFragment: LocationListFragment? = null

    var binding: ListHeaderBinding? = null
    var adapter: o_2? = null
    /**
     * Built with initialState, so both lazy values use the same initializer type and differ only
     * in the number passed.
     */
    val viewModelLazy : LazyValue<ConfigViewModel> =
        LazyValue<ConfigViewModel>(PostingHistoryViewModelInit(this, initialState) as () -> ConfigViewModel)
    val searchViewModelLazy : LazyValue<SearchViewModel> =
        LazyValue<SearchViewModel>(PostingHistoryViewModelInit(this, 1) as () -> SearchViewModel)
    val pageListener : MultiPurposeHelper =
        MultiPurposeHelper(this, 12 )
    val pageObserver : PostingHistoryObserver = PostingHistoryObserver(this, 0)
    val stateObserver : PostingHistoryObserver = PostingHistoryObserver(this, 1)
    val resultObserver : PostingHistoryObserver = PostingHistoryObserver(this, 2)
    val messageObserver : PostingHistoryObserver = PostingHistoryObserver(this, 3)
    val toastObserver : PostingHistoryObserver = PostingHistoryObserver(this, 4)
    val bannerObserver : PostingHistoryObserver = PostingHistoryObserver(this, 5)
    /**
     * Given to the list adapter as its callback when the adapter is created.
     */
    val itemCallback : PostingHistoryHolder =
        PostingHistoryHolder(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(R.layout.activity_posting_history_list) as ListHeaderBinding?
        binding!!.setLifecycleOwner(this)
        if (binding != null) {
            // bind the view model and mark it dirty for the next rebind
            val bindingImpl = binding as DestinationListBinding
            bindingImpl.mViewModel = getViewModel()
            // The dirty flags are changed under the binding's own lock. notifyPropertyChanged and
            // invalidateAll then make the binding re-evaluate, so the new view model reaches the
            // views on the next rebind.
            synchronized(bindingImpl) {
                bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 8L
            }
            bindingImpl.notifyPropertyChanged(24)
            bindingImpl.invalidateAll()
        }
        // Each LiveData gets its own observer instance tied to this activity's lifecycle, so the
        // callbacks stop when the activity is destroyed.
        getViewModel().countryItems.observe(this, resultObserver)
        val layoutManager = LinearLayoutManager(this)
        val listAdapter = o_2(6)
        listAdapter.b = itemCallback
        listAdapter.c = ArrayList<Any>()
        adapter = listAdapter
        binding?.itemList?.adapter = listAdapter
        binding?.itemList?.layoutManager = layoutManager
        binding?.itemList?.itemAnimator = DefaultItemAnimator()
        getViewModel().recentRecords.observe(this, stateObserver)
        getViewModel().historyItems.observe(this, pageObserver)
        getViewModel().toastLive.observe(this, toastObserver)
        // Reading searchViewModelLazy.value here is what creates the search view model.
        searchViewModelLazy.value.queryLive.observe(this, bannerObserver)
        getViewModel().messageData.observe(this, messageObserver)
        binding?.panel?.contentDescription =
            this.getString(R.string.h_navigation) + getString(R.string.h_changebranch)
    }

    public override fun onResume() {
        super.onResume()

        // When the user is not logged in, the activity finishes and opens phone binding with
        // CLEAR_TOP. The refresh below has its own login check, so it is skipped in that case.
        if (!PostalLinks.isLoggedIn(this)) {
            finish()
            val intent: Intent = Intent(this, UserCenterBindPhoneActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }

        val m: ConfigViewModel = getViewModel()
        if (PostalLinks.isLoggedIn(this)) {
            val callback = WrapperDelegate(m, 10)
            // loading is posted before the job is submitted, so the loading state is set even
            // while the refresh is still queued. No refresh starts when the repository is null.
            m.loading.postValue(true)
            val repository = m.repository
            if (repository != null) {
                BackgroundExecutor.executor.submit(UpdateRunnable(this, 0, callback, repository))
            }
        }
        ActivityHelper.onResume(this)
    }

    fun getViewModel(): ConfigViewModel {
        return viewModelLazy.value as ConfigViewModel
    }

    /**
     * A true toastLive value makes back clear it by posting false, and the activity stays open.
     * Only a false or null value lets back act normally.
     */
    public override fun onBackPressed() {
        val h = getViewModel().toastLive
        if (h.value == true) {
            h.postValue(false)
        } else {
            super.onBackPressed()
        }
    }

    fun updateVisibility(visibility: Int) {
        // The fragment is created and added into the footer only once; later calls just change
        // visibility.
        if (contentFragment == null) {
            contentFragment = LocationListFragment()
            contentFragment!!.listAdapterHolder = pageListener
            val transaction = getSupportFragmentManager().beginTransaction()
            transaction.add(binding?.footer?.id!!, contentFragment!!)
            transaction.commit()
        }
        binding?.footer?.visibility = visibility
        // The container always takes the opposite state: a footer set to INVISIBLE or GONE shows
        // the container, and VISIBLE hides it.
        if ((visibility == View.INVISIBLE) || (visibility == View.GONE)) {
            binding?.container?.visibility = View.VISIBLE
        } else {
            binding?.container?.visibility = View.GONE
        }
    }

    companion object {
        const val initialState: Int = 0
    }
}
