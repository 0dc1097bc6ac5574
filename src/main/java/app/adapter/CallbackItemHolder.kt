/*
 * Keeps a row view's title and detail text views, both nullable, together with the WrapperDelegate
 * the row was created with.
 */
package app.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardetra.android.R
import app.viewmodel.WrapperDelegate

class CallbackItemHolder(itemView: View, val callback: WrapperDelegate) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView? = itemView.findViewById(R.id.title)
    val detailView: TextView? =
        itemView.findViewById(2131362297)
}
