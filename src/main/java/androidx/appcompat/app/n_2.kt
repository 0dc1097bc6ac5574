package androidx.appcompat.app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.gardetra.android.dao.CorrectAddress

/**
 * The saved correct addresses of CorrectAddressSavedListActivity, one row each from [layoutId]:
 * its name given by the user (text1) and the address (text2, English then Chinese).
 */
class n_2(private val context: Context, private val layoutId: Int, private val items: List<CorrectAddress>) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): CorrectAddress = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutId, parent, false)
        val item = items[position]
        view.findViewById<TextView>(android.R.id.text1).text = item.altName ?: ""
        view.findViewById<TextView>(android.R.id.text2).text = listOfNotNull(item.corrAddrE, item.corrAddrC).joinToString("\n")
        return view
    }
}
