/*
 * Caches one row's views in nullable, mutable fields that start null and get values only after
 * construction, so any reader must allow for a field not yet set. The holder itself never reads
 * them; it only keeps the references beside itemView.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of the postage service list (item_service): PostalStationAdapter's onCreateViewHolder
 * finds each view and stores it here.
 */
class PostageServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var separator: View? = null
    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var badgeIcon: ImageView? = null
    var noticeText: TextView? = null
    var warningView: View? = null
    var countText: TextView? = null
    var rangeText: TextView? = null
    var unitText: TextView? = null
    var tagText: TextView? = null
    var container: ViewGroup? = null
    var topIcon: ImageView? = null
    var infoIcon: ImageView? = null
    var sptLabel: TextView? = null
}
