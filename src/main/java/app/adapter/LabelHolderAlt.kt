/*
 * Has the same shape as LabelHolder: nullable title and value text views taken from the row, plus
 * a reference to the owning PostalNewsAdapter.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardetra.android.R

class LabelHolderAlt(val owner: PostalNewsAdapter, itemView: View, context: Context) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView? = itemView.findViewById(R.id.listTitle)
    private val valueView: TextView? = itemView.findViewById(R.id.listValue)
}
