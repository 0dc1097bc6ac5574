/*
 * Pairs a TrackRecordBinding's root view, used as the row, with the StationHolder callback for
 * that row.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TrackRecordBinding
import app.location.StationHolder

class ItemBindingHolder(val binding: TrackRecordBinding, val callback: StationHolder) : RecyclerView.ViewHolder(binding.root)
