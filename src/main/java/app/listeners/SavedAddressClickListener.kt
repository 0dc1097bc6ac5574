/*
 * Opens FindAddressActivity for the tapped saved address and passes the record's fields to it as
 * intent extras.
 */
package app.listeners

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.gardetra.android.activity.CorrectAddressSavedListActivity
import com.gardetra.android.activity.FindAddressActivity
import com.gardetra.android.dao.CorrectAddress
import com.tencent.turingfd.sdk.antibot_oversea.u2

class SavedAddressClickListener(val activity: CorrectAddressSavedListActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val adapterPosition = CorrectAddressSavedListActivity.DEFAULT_ID
        // A null parent or an item of another type makes this cast throw.
        val item = parent?.getItemAtPosition(position) as CorrectAddress
        val intent = Intent().apply {
            // If FindAddressActivity is already in the task, the activities above it are finished
            // instead of a second copy being stacked on top.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            setClass(activity, FindAddressActivity::class.java)
            putExtra("DB_CORRECTADDRESS_IDX", item.idx)
            // The index is always sent; each of these four strings is added only when u2.q returns
            // false for it, so the receiver must handle a missing extra.
            if (!u2.q(item.corrAddrE)) putExtra("DB_CORRECTADDRESS_CORRADDRE", item.corrAddrE)
            if (!u2.q(item.corrAddrC)) putExtra("DB_CORRECTADDRESS_CORRADDRC", item.corrAddrC)
            if (!u2.q(item.altName)) putExtra("DB_CORRECTADDRESS_ALTNAME", item.altName)
            if (!u2.q(item.dbi)) putExtra("DB_CORRECTADDRESS_DBI", item.dbi)
            // Sent as the string "true", so the receiver must read it with getStringExtra;
            // getBooleanExtra would not find a boolean and return its default.
            putExtra("IS_HIDE_SELECTED_ADDRESS_SAVE_ADDRESS_BUTTON", "true")
        }
        activity.startActivity(intent)
    }
}
