/*
 * Wraps a NoteItemBinding's root as the row view and keeps the PostingHistoryHolder callback
 * alongside it.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.NoteItemBinding
import app.listeners.PostingHistoryHolder

class ListItemHolder(val binding: NoteItemBinding, val callback: PostingHistoryHolder) : RecyclerView.ViewHolder(binding.root)
