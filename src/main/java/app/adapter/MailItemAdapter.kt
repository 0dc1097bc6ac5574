/*
 * Binds TrackingItem rows into the postal_station layout. When checkmark mode is on, rows whose
 * itemNo is in selectedKeys are marked as selected. The caller must set items, itemCallback,
 * activity and selectedKeys before layout, because holders receive the callback and activity when
 * created. Changes to showCheckmarks or selectedKeys appear only when rows are rebound.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.BR
import com.gardetra.android.R
import app.databinding.PostalStationBinding
import app.listeners.MultiPurposeHelper
import app.model2.TrackingItem
import com.gardetra.android.activity.MailTrackActivity

class MailItemAdapter : RecyclerView.Adapter<MailItemHolder>() {
    lateinit var items: List<TrackingItem>

    lateinit var itemCallback: MultiPurposeHelper
    lateinit var activity: MailTrackActivity
    var showCheckmarks: Boolean = false
    lateinit var selectedKeys: HashSet<String>

    override fun getItemCount(): Int { return items.size }

    override fun onBindViewHolder(holder: MailItemHolder, position: Int) {
        val item: TrackingItem = items[position]
        val isSelected = selectedKeys.contains(items[position].itemNo)
        val showChecks = showCheckmarks

            val binding = holder.binding
            binding.setVariable(BR.trackResultItem, item)
            // Flushes the binding at once, so the text views read below already hold this item's
            // values rather than a recycled row's.
            binding.executePendingBindings()

            binding.model1 = holder.itemCallback
            val valueText = binding.smartIdDate.text
            val titleText = binding.smartIdTime.text
            val subTitleText = binding.status.text
            val footerText = binding.mail.text
            val checkText = holder.context.getString(R.string.check_state_cb)
            var content = ""
            content += valueText
            content += titleText
            content += subTitleText
            content += footerText
            content += checkText
            // The description joins the four bound texts and the check-state string with no
            // separators.
            binding.parent.setContentDescription(content)

        val container = binding.parent
        val arrowImag = binding.logo
        val iconImage = binding.statusIcon
        // In checkmark mode, a selected row shows statusIcon, hides logo and uses the selected
        // border, while an unselected row shows logo instead. Outside that mode, both images are
        // hidden and the plain border is used.
        if (showChecks) {
            iconImage.setVisibility(if (isSelected) View.VISIBLE else View.INVISIBLE)
            arrowImag.setVisibility(if (isSelected) View.INVISIBLE else View.VISIBLE)
            if (isSelected) {
                container.setBackgroundResource(R.drawable.grey_border_wide_selected_bg)
            } else {
                container.setBackgroundResource(R.drawable.grey_border_wide_bg)
            }
        } else {
            iconImage.setVisibility(View.INVISIBLE)
            arrowImag.setVisibility(View.INVISIBLE)
            container.setBackgroundResource(R.drawable.grey_border_wide_bg)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MailItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: PostalStationBinding = DataBindingUtil.inflate(inflater, R.layout.postal_station, parent, false)
        val holder = MailItemHolder(binding, itemCallback, activity)
        return holder
    }

}
