/*
 * Dispatches a click to one of several behaviours chosen by the integer action given at
 * construction, with target and argument carrying the objects that behaviour casts and uses.
 * Several branches open LocationTwoDetailsActivity with an id string and a type; others hand a
 * picked country code back to the caller, open the pre-customs web page or QR screen, or post a
 * selection into LiveData. Nothing is kept between clicks.
 */
package app.click

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.gardetra.android.R
import com.gardetra.android.config.ServerConfig
import com.gardetra.android.activity.CountryCallingCodePickerActivity
import com.gardetra.android.activity.EasyPreCustomsMixedSubmittedActivity
import com.gardetra.android.activity.EasyPreCustomsQRCode
import com.gardetra.android.activity.LocationTwoDetailsActivity
import com.gardetra.android.view.LocationItemViewTwo
import com.tencent.turingfd.sdk.antibot_oversea.v0_2

import app.viewmodel.DeliveryRouteViewModel

import app.adapter.PostalStationAdapter2
import app.adapter.DividerItemHolder
import app.adapter.CallbackItemHolder

import app.dialog.AppHelper

import app.listeners.LocationDetailLauncher

import app.location.PickupListenerHolder
import app.location.SelectDestinationFragment

import app.model.Postbox
import app.model.PostalItem
import app.model.PostOffice
import app.model.IShop

import app.model2.CountryItem
import app.model2.CountryItem2

import java.net.URLEncoder

import kotlin.jvm.internal.Ref

/**
 * Callers must pair each action with the target and argument types its branch casts to; a mismatch
 * is not caught at construction but throws ClassCastException on click.
 */
class ActionClickListener(
    val action: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val listener = this.target as ClickListener?
                if (listener != null) {
                    // currItem is read at click time, so a recycled view opens the item it shows
                    // now, not the one it held when this listener was made.
                    val itemTwo = (this.argument as LocationItemViewTwo).currItem
                    val fragment = (listener as PickupListenerHolder).pickupHandler
                    val intent = Intent(
                        fragment.activity,
                        LocationTwoDetailsActivity::class.java
                    )
                    intent.putExtra(
                        "EXTRA_KEY_ID",
                        itemTwo?.numericId.toString()
                    )
                    intent.putExtra(
                        "EXTRA_KEY_TYPE",
                        itemTwo?.typeName
                    )
                    // The fragment's current station list goes along with the intent; a null view
                    // model sends a null extra.
                    intent.putExtra(
                        "EXTRA_KEY_FULL_STATUS_LIST_MODEL",
                        fragment.viewModel?.currentStationList()
                    )
                    fragment.activity?.startActivity(intent)
                }
            }
            // Action 1 was the library's own Snackbar action click, merged in here; the library runs
            // it itself, so it is not kept.
            // Actions 2 to 4 differ only in the argument type and the fixed type string: "ishop",
            // "postbox" or "postoffice". The id is always sent as a string.
            2 -> (this.target as LocationTwoDetailsActivity).run {
                // Launching the detail screen from itself stacks a new detail screen for the
                // related shop on top of the current one.
                val item = this@ActionClickListener.argument as IShop
                startActivity(Intent(this, LocationTwoDetailsActivity::class.java).also { intent ->
                    intent.putExtra(
                        "EXTRA_KEY_ID",
                        item.rowId.toString()
                    )
                    intent.putExtra(
                        "EXTRA_KEY_TYPE",
                        "ishop"
                    )
                })
            }
            3 -> (this.target as LocationTwoDetailsActivity).run {
                val item = this@ActionClickListener.argument as Postbox
                startActivity(Intent(this, LocationTwoDetailsActivity::class.java).also { intent ->
                    intent.putExtra(
                        "EXTRA_KEY_ID",
                        item.rowId.toString()
                    )
                    intent.putExtra(
                        "EXTRA_KEY_TYPE",
                        "postbox"
                    )
                })
            }
            4 -> (this.target as LocationTwoDetailsActivity).run {
                val item = this@ActionClickListener.argument as PostOffice
                startActivity(Intent(this, LocationTwoDetailsActivity::class.java).also { intent ->
                    intent.putExtra(
                        "EXTRA_KEY_ID",
                        item.rowId.toString()
                    )
                    intent.putExtra(
                        "EXTRA_KEY_TYPE",
                        "postoffice"
                    )
                })
            }
            5 -> (this.target as CallbackItemHolder).let {
                val listener = it.callback
                val item = this.argument as CountryItem
                val intent = Intent()
                intent.putExtra(
                    "EXTRA_KEY_COUNTRY_CODE",
                    item.countryCode
                )
                // The callback's delegate must be the picker activity; RESULT_OK plus finish hands
                // the country code back to the screen that started the picker for a result.
                val activity: Activity = listener.delegate as CountryCallingCodePickerActivity
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            6 -> (this.target as EasyPreCustomsMixedSubmittedActivity).run {
                val languageIndex = this.getString(R.string.language)
                // The language resource picks the page locale: a value of "2" gives zh_TW, and
                // anything but "1" or "2" falls back to sc.
                val language = when (languageIndex) {
                    "1" -> "en"
                    "2" -> "zh_TW"
                    else -> "sc"
                }
                // element is read at click time, so a record number set on the holder after this
                // listener was built is still used; null leads to the not-logged-in dialog below.
                val encryptedRecordNo = this@ActionClickListener.argument as Ref.ObjectRef<String>
                if (encryptedRecordNo.element != null) {
                    // The record number is URL-encoded before it fills the page template,
                    // ServerConfig.url places that path on the WEB server, and ACTION_VIEW leaves
                    // the link to whichever app handles it.
                    startActivity(
                        Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            ServerConfig.url(ServerConfig.WEB, String.format(
                                getString(R.string.easy_pre_customs_form_domain_page_url),
                                language,
                                URLEncoder.encode(encryptedRecordNo.element!!)
                            ))
                        )
                    )
                    )
                } else {
                    AppHelper.createDialog(
                        this, null, getString(R.string.dialog_no_login), getString(
                            R.string.btn_ok
                        ), null
                    )?.show()
                }
            }
            // Here target is the record number, possibly null, and argument is the activity that
            // starts the QR screen.
            7 -> (this.target as String?).let {
                val intent = Intent()
                intent.setClass(view.context, EasyPreCustomsQRCode::class.java)
                intent.putExtra("recordNo", it)
                (this.argument as EasyPreCustomsMixedSubmittedActivity).startActivity(intent)
            }
            // The adapter supplies both the starting context and the model sent as the status
            // list; only the id and type come from the item.
            8-> (this.target as PostalStationAdapter2).let {
                val listener = it
                val activity = listener.context
                val intent = Intent(activity, LocationTwoDetailsActivity::class.java)
                val item = this.argument as PostalItem
                intent.putExtra("EXTRA_KEY_ID", item.numericId.toString())
                intent.putExtra("EXTRA_KEY_TYPE", item.typeName)
                intent.putExtra(
                    "EXTRA_KEY_FULL_STATUS_LIST_MODEL",
                    listener.model
                )
                activity.startActivity(intent)
            }
            // The fragment sits two levels down, stored as the target of the holder's callback.
            9 ->  ((this.target as DividerItemHolder).callback.target as SelectDestinationFragment).apply {
                returnSelection(this@ActionClickListener.argument as CountryItem2)
            }
            10 -> ((this.target as LocationDetailLauncher).apply {
                val posting = (this@ActionClickListener.argument as PostalItem)
                val viewModel = activity.pickerViewModel
                // Selection compares the key derived from the posting, not the posting itself.
                val key = v0_2.x(posting)
                val selection = viewModel.searchText
                // Picking the already selected location clears the selection
                if (selection.value != null && key == selection.value) {
                    // postValue applies later on the main thread, so a second click before then
                    // still compares against the old value.
                    selection.postValue(null)
                } else {
                    selection.postValue(key)
                }
            })
            else -> {
                // Any action not matched above, including 1, lands here; nothing is posted when
                // selectedStation is null.
                val station = this.argument as String
                (this.target as DeliveryRouteViewModel).selectedStation?.postValue(station)
            }
        }
    }

}
