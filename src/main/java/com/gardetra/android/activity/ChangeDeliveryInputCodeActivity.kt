/*
 * Screen where the user types a code in the delivery-change flow, backed by one ItemViewModel that
 * the layout, the keyboard listener and the observers share. Pressing Done on the keyboard runs
 * checkVerify when canCheckVerify reports true, and whenever state becomes 2, verifyCode runs.
 * Error messages go to secondaryObserver, while clicks and item changes go to two
 * ChangeDeliveryInputObserver instances. Item changes also drive summaryObserver, which shows the
 * btncarparknav list only while items exist. After the list is set up and attach is called, three
 * notices get sentences with locale-dependent links.
 */
package com.gardetra.android.activity

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ChangeDeliveryInputCodeHolder
import app.listeners.DeliveryRequestActivity
import com.gardetra.android.R
import com.wdullaer.materialdatetimepicker.date.o_2
import app.databinding.FormListBinding
import app.databinding.FormListContentBinding
import app.util2.SyncHelper
import app.listeners.ChangeDeliveryInputObserver
import app.viewmodel.ItemViewModel
import java.util.ArrayList

class ChangeDeliveryInputCodeActivity : DeliveryRequestActivity() {

    /**
     * Created on first read through inputViewModel, which first happens in onCreate when the
     * layout's viewModel is set.
     */
    private val viewModel4 by lazy {
        ViewModelProvider(this).get(ItemViewModel::class.java)
    }

    /**
     * Returning true for Done marks the event as handled, so the framework's default Done handling
     * is skipped even when the check does not run. Other actions return false and keep the default
     * handling.
     */
    private val editorActionListener: TextView.OnEditorActionListener =
        TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (inputViewModel.canCheckVerify() == true) {
                    inputViewModel.checkVerify(this@ChangeDeliveryInputCodeActivity)
                }
                return@OnEditorActionListener true
            }
            false
        }
    /**
     * Values other than 2, including null, are ignored.
     */
    private val stateObserver: Observer<Int?> = Observer<Int?> {
        if (it == 2) {
            inputViewModel.verifyCode(this@ChangeDeliveryInputCodeActivity)
        }
    }
    /**
     * Both observers are the same class, told apart by the number passed in: 1 for item changes
     * and 0 for click events.
     */
    private val viewStateObserver = ChangeDeliveryInputObserver(this, 1)
    private val clickObserver = ChangeDeliveryInputObserver(this, 0)
    private val itemCallback: ChangeDeliveryInputCodeHolder = ChangeDeliveryInputCodeHolder(this)
    /**
     * Public and null until onCreate builds the adapter. onCreate then points it at the same
     * instance the list uses.
     */
    var adapter: o_2? = null
    /**
     * Counts the items, with takeIf turning a null list or a size of zero into 0. For example,
     * three items give VISIBLE, while an empty list gives GONE, which also frees the list's layout
     * space.
     */
    private val summaryObserver: Observer<Any?> = Observer<Any?> {
        var total = 0
        inputViewModel.let { viewModel ->
            total += viewModel.items.value?.size?.takeIf { it > 0 } ?: 0
        }
        binding?.btncarparknav?.visibility = if (total > 0) View.VISIBLE else View.GONE
    }

    var binding: FormListBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(R.layout.activity_change_delivery_input_code) as FormListBinding
        // The same object is cast a second time so its viewModel can be set. This throws
        // ClassCastException unless the binding is also a FormListContentBinding.
        val innerBinding = binding as FormListContentBinding
        innerBinding.viewModel = inputViewModel
        binding?.lifecycleOwner = this

        binding?.editTextTextPersonName?.setOnEditorActionListener(editorActionListener)

        // Each observer uses this activity as its lifecycle owner, so it receives values only
        // while the activity is at least started and is removed when the activity is destroyed.
        inputViewModel.state.observe(this, stateObserver)
        // The service's code for codes it does not accept is shown by the flow's shared error dialog.
        inputViewModel.errorMessage.observe(this, secondaryObserver)
        inputViewModel.clickEvent.observe(this, clickObserver)
        // items has two observers, viewStateObserver here and summaryObserver below, and each
        // change reaches both.
        binding?.viewModel?.items?.observe(
            this@ChangeDeliveryInputCodeActivity, viewStateObserver
        )

        val linearLayoutManager = LinearLayoutManager(this)
        val adapter = o_2(1).also {
            it.b = itemCallback
            it.c = ArrayList()
            this.adapter = it
        }
        binding?.btncarparknav?.adapter = adapter
        binding?.btncarparknav?.layoutManager = linearLayoutManager
        binding?.btncarparknav?.itemAnimator = DefaultItemAnimator()

        binding?.viewModel?.let {
            if (it.items != null) {
                // Recycler visibility is re-evaluated whenever items changes. Nothing is observed
                // when items is null.
                it.items.observe(this, summaryObserver)
            }
        }

        binding?.viewModel?.let {
            it.attach(this)
        }

        // The notice under refno joins one_one, a link labelled one_two, and the SMS rights text.
        binding?.let { binding ->
            if (binding.refno != null && binding.viewModel != null) {
                binding.refno?.apply {
                    val text1 = getString(R.string.one_one)
                    val text2 = getString(R.string.one_two)
                    val text3 = getString(R.string.interfere_your_underlying_right_for_SMS)
                    val url = String.format(
                        "https://www.mail-service.example/%s/receiving_mail/pre_delivery_sms/index.html#pointToNote",
                        if (SyncHelper.isTraditionalChineseLocale(this@ChangeDeliveryInputCodeActivity)) {
                            "tc"
                        } else if (SyncHelper.isSimplifiedChineseLocale(this@ChangeDeliveryInputCodeActivity)) {
                            "sc"
                        } else {
                            "en"
                        }
                    )
                    text = Html.fromHtml(
                        text1 + "<a href=\"$url\" color='lightblue'>$text2</a>" + text3
                    )
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        binding?.let { binding ->
            if (binding.worknotes != null && binding.viewModel != null) {
                binding.worknotes?.apply {
                    val text1 = getString(R.string.letter_ref)
                    val text2 = getString(R.string.term_and_cond)
                    val text3 = getString(R.string.interfere_your_underlying_right_for_compen)
                    // This link takes a lang query parameter in locale style (zh_TW, zh_CN or
                    // en_US), chosen in the same order as the other links.
                    val url = String.format(
                        "https://shipping.mail-service.example/platform/sinfo.jsp?mid=2&mtype=D&menuItemId=23&lang=%s",
                        if (SyncHelper.isTraditionalChineseLocale(this@ChangeDeliveryInputCodeActivity)) {
                            "zh_TW"
                        } else if (SyncHelper.isSimplifiedChineseLocale(this@ChangeDeliveryInputCodeActivity)) {
                            "zh_CN"
                        } else {
                            "en_US"
                        }
                    )
                    text = Html.fromHtml(
                        text1 + "<a href=\"$url\" color='lightblue'>$text2</a>" + text3
                    )
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        binding?.let { binding ->
            if (binding.pickupTime != null && binding.viewModel != null) {
                binding.pickupTime?.apply {
                    // This notice links to the overflow terms page rather than to the terms and
                    // conditions used by the two notices above.
                    val text1 = getString(R.string.your_attention_is_drawn_return_to_sender)
                    val text2 = getString(R.string.detailed_terms)
                    val text3 = getString(R.string.interfere)
                    val url = String.format(
                        "https://www.mail-service.example/%s/receiving_mail/change_delivery_option/overflow_terms.html",
                        if (SyncHelper.isTraditionalChineseLocale(this@ChangeDeliveryInputCodeActivity)) {
                            "tc"
                        } else if (SyncHelper.isSimplifiedChineseLocale(this@ChangeDeliveryInputCodeActivity)) {
                            "sc"
                        } else {
                            "en"
                        }
                    )
                    text = Html.fromHtml(
                        text1 + "<a href=\"$url\" color='lightblue'>$text2</a>" + text3
                    )
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    /**
     * Every reader in this class goes through this getter, so the lazy view model is built on
     * first use and shared from then on.
     */
    val inputViewModel: ItemViewModel
        get() = viewModel4
}
