/*
 * Lists CountryItem2 entries with first-letter section titles and a divider that depends on
 * whether the next row shares a letter. An optional header row at position 0 is backed by
 * headerItem. getItemAt maps positions to items and returns null past the end, which lets binding
 * look one row ahead without an index error. Names are shown according to the device locale, and
 * clicks go to an ActionClickListener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardetra.android.R
import app.click.ActionClickListener
import app.listeners.MultiPurposeHelper
import app.model2.CountryItem2
import app.util2.SyncHelper

class SectionedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var callback: MultiPurposeHelper

    lateinit var items: List<CountryItem2>
    var showHeader = false
    /**
     * This is the item at position 0 in header mode. It takes part in the letter comparisons like
     * any other row.
     */
    var headerItem: CountryItem2? = null
    fun getSectionLetter(position: Int): String? {
        var str: String? = null
        val item: CountryItem2? = this.getItemAt(position)
        val title = item?.englishName
        if (title != null && title.length > 0) {
            str = title.substring(0, 1)
        }
        return str
    }

    fun getItemAt(position: Int): CountryItem2? {
        // For the last row, position + 1 equals itemCount, so the look-ahead gets null.
        if (position >= itemCount) {
            return null
        }
        return if (this.showHeader) {
            if (position == 0) {
                headerItem
            } else {
                items[position - 1]
            }
        } else {
            items[position]
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h:DividerItemHolder = holder as DividerItemHolder
        val item: CountryItem2? = getItemAt(position)
        val oldHeaderStr = getSectionLetter(position)
        // The divider is visible when this row and the next start with the same letter. With
        // Austria, Australia, Brazil and no header, only row 0 shows it, and row 2 compares "B"
        // against null.
        val nextHeaderStr = getSectionLetter(position+1)
        val hideDivider = oldHeaderStr.equals(nextHeaderStr, false)
        var headerStr: String?
        if (position == 0) {
            headerStr = getSectionLetter(position)
        } else {
            // The title takes the new letter where it differs from the previous row's letter, and
            // null (hidden) where it matches.
            headerStr = getSectionLetter(position - 1)
            val newHeaderStr = getSectionLetter(position)
            if (headerStr.equals(newHeaderStr, false)) {
                headerStr = null
            } else {
                headerStr = newHeaderStr
            }
        }
        val showAsHeader = showHeader && position == 0
        val titleView = h.titleView
        if (showAsHeader) {
            titleView?.setVisibility(View.VISIBLE)
            // The header row's title is replaced by plz_select_category, while its detail still
            // shows headerItem's names.
            titleView?.setText(titleView.getContext()?.getString(R.string.plz_select_category))
        } else if (headerStr?.isNotBlank() == true) {
            titleView?.setVisibility(View.VISIBLE)
            titleView?.setText(headerStr)
        } else {
            titleView?.setVisibility(View.GONE)
        }
        var detail: String? = null
        if (SyncHelper.isEnglishLocale(h.itemView.context)) {
            detail = item?.englishName
        } else if (SyncHelper.isTraditionalChineseLocale(h.itemView.context)) {
            // In both non-English forms, the second name is wrapped in parentheses after the
            // English name.
            detail = "${item?.englishName} (${item?.traditionalName})"
        } else {
            detail = "${item?.englishName} (${item?.simplifiedName})"
        }

        h.dividerView?.setVisibility(if (hideDivider) View.VISIBLE else View.GONE)
        h.detailView?.setText(detail)
        h.detailView?.setOnClickListener(ActionClickListener(9, h, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_grid1, parent, false)
        val viewHolder = DividerItemHolder(view, callback)
        return viewHolder
    }

    override fun getItemCount(): Int {

        return if (showHeader) {
            items.size + 1
        } else {
            items.size
        }
    }
}
