/*
 * Fills each list row from one Mci, reusing convertView when the list offers one and otherwise
 * inflating the layout given to the constructor.
 */
package com.gardetra.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.gardetra.android.R
import com.gardetra.android.dao.Mci
import java.text.SimpleDateFormat
import java.util.Locale

/** The saved mail collection notices: each row shows the name given to it (or its code) and when it was saved. */
class MciListAdapter(context: Context, private val resource: Int, items: List<Mci>) : ArrayAdapter<Mci>(context, resource, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        val mci = getItem(position)!!
        // A null or blank altName falls back to the code, so a notice saved as " " shows its code
        // in both fields.
        row.findViewById<TextView>(R.id.mci_slot_name).text = if (mci.altName.isNullOrBlank()) mci.code else mci.altName
        row.findViewById<TextView>(R.id.mci_slot_code).text = mci.code
        row.findViewById<TextView>(R.id.mci_slot_date).text =
            mci.updateDate?.let { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(it) } ?: ""
        return row
    }
}
