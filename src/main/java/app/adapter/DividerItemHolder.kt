/*
 * Keeps a row view's title, detail and divider views, each null if the layout lacks that id,
 * together with the row's MultiPurposeHelper.
 */
package app.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardetra.android.R
import app.listeners.MultiPurposeHelper

class DividerItemHolder(itemView: View, val callback: MultiPurposeHelper) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView? = itemView.findViewById(R.id.title)
    val detailView: TextView? = itemView.findViewById(R.id.detail)
    val dividerView: View? = itemView.findViewById(R.id.dividerView)
}
