/*
 * Feeds AuthCardItem rows to a BaseAdapter list. A recycled view is reused when one is given, and
 * item_list_all_submitted2 is inflated otherwise. Each row gets its position through setidx, its
 * title and type texts, an accessibility description and a click listener built from the item's
 * number, type and secret. context must be set before rows are requested, and a null items list
 * shows no rows.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.gardetra.android.R
import app.model2.AuthCardItem
import com.gardetra.android.ui.submittedItemView

class SubmittedItemAdapter : BaseAdapter() {
    var items: ArrayList<AuthCardItem>? = null
    lateinit var context: Context

    override fun getItem(position: Int): AuthCardItem? {
        return items?.get(position)
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0
    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        if (view == null) {
            val layoutInflater = LayoutInflater.from(context)
            view = layoutInflater.inflate(R.layout.item_list_all_submitted2, null)!!
        }
        val titleText = view.findViewById<View>(R.id.title) as TextView
        val secondTextView = view.findViewById<View>(R.id.second_text_view) as TextView
        val dividerImage = view.findViewById<View>(R.id.divider_image)
        (view as submittedItemView).setidx(position)
        val item = getItem(position)
        val title = item?.acNo
        val accountType = item?.accountType
        val typeName = item?.accountTypeName
        val qrCodeID = item?.secret
        dividerImage.setContentDescription(title + typeName + " " + context.getString(R.string.check_state_cb))
        titleText.setText(title)
        secondTextView.setText(typeName)
        titleText.setMinWidth(330)
        // Clears any scroll offset left on a reused view.
        view.scrollTo(0, 0)
        view.setOnClickListener(QrCodeClickListener(context, title,  accountType, typeName, qrCodeID))
        return view
    }

}
