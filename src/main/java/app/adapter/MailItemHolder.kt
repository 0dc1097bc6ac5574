/*
 * Holds one row's PostalStationBinding along with the callback and activity that MailItemAdapter
 * passes in.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PostalStationBinding
import app.listeners.MultiPurposeHelper
import com.gardetra.android.activity.MailTrackActivity

class MailItemHolder(val binding: PostalStationBinding, val itemCallback: MultiPurposeHelper, val context: MailTrackActivity) : RecyclerView.ViewHolder(binding.root)
