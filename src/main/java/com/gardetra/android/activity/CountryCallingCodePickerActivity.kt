/*
 * Sets up a list screen bound to an ItemListViewModel: onCreate inflates the binding, stores the
 * view model on it, observes its itemsLive and attaches a RecyclerView with a linear layout and an
 * initially empty adapter. On each resume, if the view model has a taskRunner, a background job is
 * submitted to BackgroundExecutor, with a CompatHolder built around the view model as its
 * callback.
 */
package com.gardetra.android.activity

import android.os.Bundle
import androidx.activity.e
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DispatchingConsumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.firebase.crashlytics.internal.common.k
import com.wdullaer.materialdatetimepicker.date.o_2
import app.common.LazyValue
import app.compat.CompatHolder
import app.databinding.ProgressListBinding
import app.databinding.ProgressListItemBinding
import executor.BackgroundExecutor
import app.viewmodel.ItemListViewModel
import app.viewmodel.WrapperDelegate

class CountryCallingCodePickerActivity : AppCompatActivity() {
    var binding: ProgressListBinding? = null
    lateinit var adapter: o_2

    /**
     * The view model is built on first access of value, and onCreate reads it before anything else
     * does.
     */
    val viewModelLazy = LazyValue(e(this, 10))

    val itemCallback = WrapperDelegate(this, 29)

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ProgressListBinding>(this, 2131558435)

        // vm is set before binding.vm is read below, so the observer attaches to the same view
        // model; if binding is null, nothing is observed.
        binding?.let {
            val viewModel = viewModelLazy.value as ItemListViewModel
            (it as ProgressListItemBinding).vm = viewModel
        }

        binding?.vm
            ?.itemsLive
            ?.observe(this, DispatchingConsumer(this, 2))

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        binding?.mainList?.setLayoutManager(layoutManager)

        binding?.mainList?.setItemAnimator(DefaultItemAnimator())

        val itemListAdapter = o_2(2)
        itemListAdapter.b = itemCallback
        // The adapter starts with an empty list, so rows appear only once items arrive through the
        // observed LiveData.
        itemListAdapter.c = ArrayList()
        adapter = itemListAdapter
        binding?.mainList?.setAdapter(itemListAdapter)
    }

    override fun onResume() {
        super.onResume()
        val viewModel: ItemListViewModel = viewModelLazy.value as ItemListViewModel
        val repository = viewModel.taskRunner
        // With no taskRunner, the screen shows whatever items it already holds.
        if (repository != null) {
            val callback = CompatHolder(viewModel, 28)
            BackgroundExecutor.executor.submit(k(this, repository, false, callback))
        }
    }

}
