/*
 * Holds a postal station row's generated binding together with the LocationDetailLauncher that
 * PostalStationAdapter passes into it.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PostalStationDetailBinding
import app.listeners.LocationDetailLauncher

class ItemBinderViewHolder(dataBinding: PostalStationDetailBinding, itemCallback: LocationDetailLauncher) : RecyclerView.ViewHolder(dataBinding.root) {
    val binding = dataBinding
    val itemCallback = itemCallback
}
