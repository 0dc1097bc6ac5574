/*
 * Caches a row's nullable title and detail text views plus the MultiPurposeHelper.
 * SectionedAdapter creates this holder and casts every holder back to it when binding.
 */
package app.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardetra.android.R
import app.listeners.MultiPurposeHelper

class ItemHolder(itemView: View, val callback: MultiPurposeHelper) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView? = itemView.findViewById(R.id.title)
    val detailView: TextView? = itemView.findViewById(R.id.detail)
}
