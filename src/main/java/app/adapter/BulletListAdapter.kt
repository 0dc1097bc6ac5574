/*
 * Binds a list of strings into RecyclerView rows using one of two layouts, picked by the
 * constructor's variant. Variant 0 gives numbered bullet rows held by BoundViewHolder, and any
 * other value gives remark rows held by BindingHolder. Creation and binding check the same
 * variant, so each holder cast matches the holder created for it.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.gardetra.android.R

class BulletListAdapter(val variant: Int) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Must be assigned before the list is laid out. Each element is cast to String when bound, so
     * a non-string element throws ClassCastException.
     */
    lateinit var items: List<Any>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (variant) {
            0 -> {
                BoundViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_wording_number_bullet, parent, false))
            } else -> {
                BindingHolder(DataBindingUtil.inflate(inflater, R.layout.item_wording_remark, parent, false))
            }
        }

    }

    override fun getItemCount(): Int {
        return when (variant) {
            0 -> {
                items.size
            } else -> {
                items.size
            }
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (variant) {
            0 -> {
                val boundViewHolder = holder as BoundViewHolder

                val content = items[position] as String
                // Numbering starts at one, so position 0 shows "1 ." and position 4 shows "5 .".
                boundViewHolder.binding.mTitle1 = (position + 1).toString() + " ."
                boundViewHolder.binding.mTitle2 = content
                boundViewHolder.binding.invalidateAll()

            } else -> {
                val bindingHolder = holder as BindingHolder
                val content = items[position] as String
                bindingHolder.binding.mName = content
                bindingHolder.binding.invalidateAll()

            }
        }
    }

}
