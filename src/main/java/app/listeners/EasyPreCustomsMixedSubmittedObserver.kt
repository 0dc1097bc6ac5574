/*
 * Reacts to the submitted-records screen's LiveData, choosing the reaction by the kind fixed at
 * construction, with all shared state kept on the activity's submittedViewModel. Several kinds
 * ignore the observed value and only rebuild or reload the activity's records. Kind 1 maps the
 * view model's stored records into SubmittedRecord rows for submittedEntries. Kind 4 finds
 * filtered item numbers missing from the address map, flags them and queues background work before
 * pushing the list to the screen, and kind 6 pushes a new address map with the filtered items. The
 * remaining kinds close the activity or refresh and then load addresses.
 */
package app.listeners

import androidx.appcompat.app.f0_2
import androidx.lifecycle.Observer
import com.google.firebase.crashlytics.internal.common.g_2
import com.gardetra.android.activity.EasyPreCustomsMixedSubmittedActivity
import com.gardetra.android.dao.ECPreCustomsSubmittedRecord
import app.dialog.AppHelper
import executor.BackgroundExecutor
import kotlin.jvm.internal.Ref
import app.model2.SubmittedRecord
import org.ksoap2.serialization.SoapObject
import java.util.HashMap

class EasyPreCustomsMixedSubmittedObserver(
    val activity: EasyPreCustomsMixedSubmittedActivity,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (this.kind) {
            0 -> {
                // Rebuilds the record items from the activity's own data; kind 5 makes the same
                // call for a SOAP result.
                val list = it as ArrayList<ECPreCustomsSubmittedRecord>?
                this.activity.buildRecordItems()
            }
            1 -> {
                val list = it as List<ECPreCustomsSubmittedRecord>?
                val viewModel = this.activity.submittedViewModel
                // The items are built from items, not from the observed list. Nothing is
                // posted while items has no value.
                if (viewModel.items.value != null) {
                    val records = viewModel.items.value as List<ECPreCustomsSubmittedRecord>
                    val items = ArrayList<SubmittedRecord>()
                    for (i in 0 until records.size) {
                        val item = SubmittedRecord()
                        // Each row takes the item number, a language-dependent name, the prepare
                        // date and the QR flag. For a language other than hk, en or cn, the name
                        // is left unset.
                        item.number = records[i].itemNo
                        // country name depends on the selected language
                        when (AppHelper.getLanguage(this.activity)) {
                            "hk" -> item.name =
                                records[i].countryNameEN + " " + records[i].countryNameTC
                            "en" -> item.name = records[i].countryNameEN
                            "cn" -> item.name =
                                records[i].countryNameEN + " " + records[i].countryNameSC
                        }
                        item.date = records[i].prepareDate
                        item.flag = records[i].qrFlag
                        items.add(item)
                    }
                    // Posted once after the loop, in items order.
                    viewModel.submittedEntries.postValue(items)
                }
            }
            2 -> {
                // Kinds 2 and 3 both reload the recent records, whatever message list arrives.
                val msg = it as ArrayList<String>?
                this.activity.loadRecentRecords()
            }
            3 -> {
                val msg = it as ArrayList<String>?
                this.activity.loadRecentRecords()
            }
            4 -> {
                val msg = it as ArrayList<SubmittedRecord>?
                val viewModel = this.activity.submittedViewModel
                val savedItems = viewModel.filteredItems.value as ArrayList<SubmittedRecord>?
                val itemNos = savedItems?.map { item -> item.number ?: "" }
                val storedMap = viewModel.addressMap.value as HashMap<*, *>?
                val storedKeys = storedMap?.entries?.map { entry -> (entry.key as String?) ?: "" }
                // The list is wrapped in a Ref so that the callback built below and the background
                // task share the same reference.
                val newItems = Ref.ObjectRef<Any?>()
                // item numbers that are not stored yet
                val filtered = itemNos?.filter { itemNo ->
                    storedKeys == null || !storedKeys.contains(itemNo)
                }
                // For example, items A, B and C with stored keys B and X leave A and C as the new
                // items.
                newItems.element = filtered
                if (filtered != null) {
                    // The new items are flagged before any lookup is queued. Without a repository
                    // they stay flagged and nothing is submitted.
                    viewModel.updateAddressFlags(filtered, true)
                    val callback = f0_2(viewModel, 13, newItems, false)
                    val repository = viewModel.repository
                    if (repository != null) {
                        val itemList = newItems.element as List<*>
                        // The work runs on the shared background executor, not on the thread that
                        // delivered this change.
                        BackgroundExecutor.executor.submit(g_2(itemList, 12, callback, repository))
                    }
                }
                // This runs on every call, even when nothing new was found, with the observed list
                // and the current order details.
                this.activity.setRecordData(
                    msg,
                    this.activity.submittedViewModel.itemDetails.value as HashMap<String?, String?>?
                )
            }
            5 -> {
                val result = it as SoapObject?
                this.activity.buildRecordItems()
            }
            6 -> {
                // This cast is non-nullable, so this kind expects a map value.
                val addressMap = it as HashMap<String?, String?>
                // Pairs the new address map with the filtered items currently held by the view
                // model. Kind 4 does the reverse, pairing the observed list with the stored item
                // details.
                this.activity.setRecordData(
                    this.activity.submittedViewModel.filteredItems.value as ArrayList<SubmittedRecord>?,
                    addressMap
                )
            }
            7 -> {
                // Closes the activity, whatever value arrives.
                this.activity.finish()
            }
            else -> {
                // refreshAddresses always runs before loadAddresses.
                this.activity.submittedViewModel.refreshAddresses(this.activity)
                this.activity.submittedViewModel.loadAddresses(this.activity)
            }
        }
    }
}
