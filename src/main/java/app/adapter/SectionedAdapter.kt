/*
 * Lists CountryItem2 entries under first-letter section titles. An optional fixed header row at
 * position 0 shifts every item index by one. Binding compares each position's letter with the
 * previous one and shows a title only where the letter changes. The detail text combines names
 * according to the device locale, and a click listener receives the holder and item.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardetra.android.R
import app.listeners.MultiPurposeHelper
import app.model2.CountryItem2
import app.util2.SyncHelper

class SectionedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var showHeader = false
    lateinit var callback: MultiPurposeHelper
    lateinit var items: List<CountryItem2>
    /**
     * Returns the first character of englishName, or null for the header row or an empty name.
     * Because of that null, the header row never matches a real letter.
     */
    fun getSectionLetter(position: Int): String? {
        var str: String? = null
        val item: CountryItem2? = if (showHeader) {
            if (position == 0) {
                null
            } else {
                items[position - 1]
            }
        } else {
            items[position]
        }
        val title = item?.englishName
        if (title != null && title.length > 0) {
            str = title.substring(0, 1)
        }
        return str
    }

    override fun getItemCount(): Int {
        // The extra slot is the header row. items must be set before this runs.
        return if (showHeader) {
            items.size + 1
        } else {
            items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h:ItemHolder = holder as ItemHolder
        val item: CountryItem2? = if (showHeader) {
            if (position == 0) {
                null
            } else {
                items[position - 1]
            }
        } else {
            items[position]
        }
        var headerStr: String?
        if (position == 0) {
            headerStr = getSectionLetter(position)
        } else {
            val oldHeaderStr = getSectionLetter(position - 1)
            headerStr = getSectionLetter(position)
            if (oldHeaderStr.equals(headerStr, false)) {
                headerStr = null
            }
        }
        // This is true only for position 0 in header mode. There item is null, and both the title
        // and the detail show history_header_1.
        val showAsHeader = showHeader && position == 0
        val titleView = h.titleView
        if (showAsHeader) {
            titleView?.setVisibility(View.VISIBLE)
            titleView?.setText(titleView.getContext()?.getString(R.string.history_header_1))
        } else if (headerStr?.isNotBlank() == true) {
            titleView?.setVisibility(View.VISIBLE)
            titleView?.setText(headerStr)
        } else {
            titleView?.setVisibility(View.GONE)
        }
        var detail: String? = null
        if (showAsHeader) {
            val title = titleView?.context?.getString(R.string.history_header_1)
            if (title != null) {
                detail = title
            }
        } else if (SyncHelper.isEnglishLocale(h.itemView.context)) {
            detail = item?.englishName
        } else if (SyncHelper.isTraditionalChineseLocale(h.itemView.context)) {
            detail = "${item?.englishName} ${item?.traditionalName}"
        } else {
            // Every locale that is neither English nor traditional Chinese takes this space-joined
            // simplified form.
            detail = "${item?.englishName} ${item?.simplifiedName}"
        }

        val detailView = h.detailView
        detailView?.setText(detail)
        // The listener receives the header flag, the holder and the item, which is null on the
        // header row.
        detailView?.setOnClickListener(HistoryFilterClickListener(showAsHeader, h, item))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item, parent, false)
        val viewHolder = ItemHolder(view, callback)
        return viewHolder
    }
}
