/*
 * Reacts to LiveData updates for the authority-card screen in one of three modes fixed by kind at
 * construction. Mode 0 reads the AuthCard rows held in the view model's successLive, copies each
 * into an AuthCardItem labelled in the app language, and posts the list to errorLive. Mode 1 shows
 * a posted AuthCardItem list in the activity's list view. Any other kind starts verification
 * through the view model.
 */
package app.listeners

import androidx.lifecycle.Observer
import app.adapter.SubmittedItemAdapter
import app.dialog.AppHelper
import app.model2.AuthCardItem
import com.gardetra.android.activity.EAuthorityCardActivity
import com.gardetra.android.dao.AuthCard

class AuthCardObserver(
    val activity: EAuthorityCardActivity,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (this.kind) {
            0 -> {
                it as List<*>
                val viewModel = activity.getCodeViewModel()
                val authCardList = viewModel.successLive
                // Nothing is posted while successLive holds null, so an empty update leaves
                // errorLive as it was.
                if (authCardList.value != null) {
                    val accountList = authCardList.value!! as List<AuthCard>
                    val items = ArrayList<AuthCardItem>()
                    for (i in 0 until accountList.size) {
                        val item = AuthCardItem()
                        item.acNo = accountList[i].acNo
                        item.accountType = accountList[i].accountType
                        // Picks the label for the app language; a language other than hk, en or cn
                        // leaves accountTypeName at its default.
                        when (AppHelper.getLanguage(activity)) {
                            "hk" -> item.accountTypeName = accountList[i].accountTypeNameTC
                            "en" -> item.accountTypeName = accountList[i].accountTypeNameEN
                            "cn" -> item.accountTypeName = accountList[i].accountTypeNameSC
                        }
                        item.secret = accountList[i].secret
                        items.add(item)
                    }
                    viewModel.errorLive.postValue(items)
                }
            }
            1 -> {
                val submitted = it as ArrayList<AuthCardItem>

                // The adapter is built on the first update and kept on the activity, so later
                // updates only swap its items and refresh.
                if (activity.adapter == null) {
                    val adapter = SubmittedItemAdapter()
                    adapter.context = activity
                    activity.adapter = adapter
                    activity.binding?.listView?.adapter = adapter
                }

                activity.adapter!!.items = submitted
                activity.adapter?.notifyDataSetChanged()
            }
            else -> activity.getCodeViewModel().startVerification(activity)
        }
    }

}
