/*
 * Shows one list as rows that are all of one kind, chosen at construction by viewType. Kind 0
 * shows News rows, kind 1 shows NewsDetail rows, and kind 2 or any other value shows StringPair
 * labels. A marker in a pair's second value turns that label row into a heading that cannot be
 * clicked. onCreateViewHolder and onBindViewHolder both branch on the adapter-wide viewType, so
 * the holder class created in one must match the cast in the other. Clickable rows get an
 * ItemClickListener built from the position, a kind code and this adapter.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.gardetra.android.R
import app.listeners.NewsDetail
import app.listeners.StringPair
import app.pairs.News

// One adapter for four row kinds; [viewType] is fixed for the whole adapter, not per row.
class PostalNewsAdapter(val context: Context, val items: List<Any>, val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every branch returns items.size, so the count does not depend on viewType.
     */
    override fun getItemCount() = when (viewType) {
        0 -> items.size
        1 -> items.size
        2 -> items.size
        else -> items.size
    }


    /**
     * Both the holder and the item are cast by the adapter-wide viewType. A list element of
     * another type, such as a StringPair when viewType is 0, throws ClassCastException at bind
     * time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val listholder = holder as FaqItemViewHolder
                val item = items[position] as News
                listholder?.subtitleView?.text = item.categoryId
                listholder?.titleView?.text = item.name
                // The codes passed to ItemClickListener are 0, 1, 3 and 4 for the four kinds. No
                // row uses code 2.
                listholder.itemView.setOnClickListener(ItemClickListener(position, 0, this))
            }
            1 -> {
                val listholder = holder as TextViewHolder
                val item = items[position] as NewsDetail
                val firstText: String = item.startDate
                val secondText: String = item.title
                listholder.firstText.text = firstText
                listholder.thirdText?.text = item.url
                listholder.secondText.text = secondText
                listholder.fourthText?.text = item.type
                listholder.itemView.setOnClickListener(ItemClickListener(position, 1, this))
                // The two texts are joined with no separator, then the string resource is
                // appended. For example, "A" and "B" give "AB" followed by the resource text.
                listholder.itemView.contentDescription =
                    "${listholder.firstText.text}${listholder.secondText.text}${context.getString(R.string.sub_header_item_description)}"

            }
            2 -> {
                val itemholder = holder as LabelHolder
                val item = items[position] as StringPair
                val label = item.first
                itemholder.titleView?.text = label
                // Holders are recycled, so both branches set the color and size. Otherwise a
                // reused holder could keep the heading style from an earlier row.
                if ((itemholder.owner.items[itemholder.position] as StringPair).second.equals(
                        "internationalTitle"
                    )
                ) {
                    // A heading row gets this color at 16sp, and the log line records the holder
                    // position and title.
                    itemholder.titleView?.setTextColor(Color.parseColor("#006349"))
                    itemholder.titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    Log.d(
                        "server position",
                        itemholder.position.toString() + (itemholder.titleView?.text ?: "")
                    )
                } else {
                    itemholder.titleView?.setTextColor(Color.parseColor("#000000"))
                    itemholder.titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }

                itemholder.titleView?.contentDescription =
                    "$label${itemholder.owner.context.getString(R.string.sub_header_item_description)}"
                // A heading row has its listener cleared and isClickable set to false. A recycled
                // view may still carry a listener from a non-heading row.
                if (!(items[position] as StringPair).second.equals("internationalTitle"))
                    itemholder.itemView.setOnClickListener(ItemClickListener(position, 3, this))
                else {
                    itemholder.itemView.setOnClickListener(null)
                    itemholder.itemView.isClickable = false
                }
                // This is set to true or false on every bind, so a recycled view never keeps a
                // stale heading flag for accessibility services.
                ViewCompat.setAccessibilityHeading(
                    itemholder.itemView,
                    (items[position] as StringPair).second.equals("internationalTitle")
                )
            }
            else -> {
                val itemholder = holder as LabelHolderAlt
                val item = items[position] as StringPair
                val label = item.first
                itemholder.titleView?.text = label
                // Only "serviceTitle" rows get the 18sp styling here. There is no else branch that
                // sets a color or size.
                if (((itemholder.owner.items[itemholder.position] as StringPair).second == "serviceTitle")) {
                    itemholder.titleView?.setTextColor(Color.parseColor("#006349"))
                    itemholder.titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    Log.d(
                        "server position",
                        itemholder.position.toString() + (itemholder.titleView?.text ?: "")
                    )
                }

                itemholder.titleView?.contentDescription =
                    "$label${itemholder.owner.context.getString(R.string.sub_header_item_description)}"
                if (!(items[position] as StringPair).second.equals("serviceTitle"))
                    // Non-heading rows of this kind report code 4 to the listener.
                    itemholder.itemView.setOnClickListener(ItemClickListener(position, 4, this))
                else {
                    itemholder.itemView.setOnClickListener(null)
                    itemholder.itemView.isClickable = false
                }
                ViewCompat.setAccessibilityHeading(
                    itemholder.itemView,
                    (items[position] as StringPair).second.equals("serviceTitle")
                )
            }
        }
    }

    /**
     * The per-row viewType parameter is not used. The holder class comes from this.viewType, so
     * every row in one adapter gets the same holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.listing_item, parent, false)
                FaqItemViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.text_layout, parent, false)
                TextViewHolder(view)
            }
            // Kinds 2 and other values inflate the same layout and differ only in the holder
            // class. Both holders get this adapter and the context, which bind later reads through
            // owner.
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sub_header_item, parent, false)
                LabelHolder(this, view,context)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sub_header_item, parent, false)
                LabelHolderAlt(this, view,context)
            }

        }
    }
}
