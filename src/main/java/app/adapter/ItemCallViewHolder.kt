package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractNotificationBinding
import app.listeners.NotificationCenterHolder

/**
 * A notification center row (adapter o_2 kind 5): keeps the row's binding with the listener it works
 * with.
 */
class ItemCallViewHolder(dataBinding: AbstractNotificationBinding, itemCall: NotificationCenterHolder) : RecyclerView.ViewHolder(dataBinding.root) {
    val binding = dataBinding
    val itemCall = itemCall
}
