/*
 * Looks up a row's title, icon and name views once at construction. All three are typed non-null,
 * so the layout is expected to contain every id.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardetra.android.R

class IconItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.title)
    val iconView: ImageView = itemView.findViewById(R.id.icon)
    val nameView: TextView = itemView.findViewById(R.id.name)
}
