/*
 * A RecyclerView row holder that keeps a detail-rows binding paired with its
 * ChangeDeliveryInputCodeHolder listener.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailRowsBinding
import app.listeners.ChangeDeliveryInputCodeHolder

class ItemCallbackViewHolder(binding: DetailRowsBinding, itemCallback: ChangeDeliveryInputCodeHolder) : RecyclerView.ViewHolder(binding.root) {
    val binding = binding
    val itemCallback = itemCallback

}
