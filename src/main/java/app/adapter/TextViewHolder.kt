/*
 * Looks up to four text views once per row; the first two must exist in the layout or construction
 * throws, while the third and fourth may be absent and stay null.
 */
package app.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardetra.android.R

class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val firstText: TextView = view.findViewById(R.id.first_text)
    val secondText: TextView = view.findViewById(R.id.second_text)
    val thirdText: TextView? = view.findViewById(R.id.third_text)
    val fourthText: TextView? = view.findViewById(R.id.fourth_text)

}
