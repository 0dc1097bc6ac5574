/*
 * Shows an image strip that scrolls without end: the adapter reports Integer.MAX_VALUE items and
 * maps each position to one of four drawables by position % 4, so the same four images repeat in
 * order. Each holder's view is inflated once through data binding, and binding only swaps the
 * image.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding.ImageBinding
import com.gardetra.android.R

class BannerAdapter :
    RecyclerView.Adapter<RecyclerItemHolder>() {

    override fun getItemCount(): Int {
        return Integer.MAX_VALUE
    }

    override fun onBindViewHolder(
        holder: RecyclerItemHolder,
        position: Int
    ) {

        // For example, position 9 gives 9 % 4 = 1 and shows the second image, and position 12
        // gives 0 and shows the filler.
        when ((position % 4)) {
            0 -> holder.binding.imageActivation.setImageResource(R.drawable.ads_filler)
            1 -> holder.binding.imageActivation.setImageResource(2131231100)
            2 -> holder.binding.imageActivation.setImageResource(2131231101)
            3 -> holder.binding.imageActivation.setImageResource(2131231102)
            else -> {
                holder.binding.imageActivation.setImageResource(R.drawable.ads_filler)
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerItemHolder {

        // attachToRoot is false because the RecyclerView adds the item view to itself.
        val itemBanner: ImageBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_banner_image,
            parent,
            false
        )

        return RecyclerItemHolder(itemBanner)
    }

}
