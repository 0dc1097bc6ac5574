/*
 * Shows one page of at most twelve icon cards taken from the activity-scoped ScannerViewModel item
 * list. The page index from the fragment arguments picks a twelve-record slice. Each record in the
 * slice becomes a CardItem with a title and an image URL in the current language. bindCard then
 * fills the twelve fixed slots in order and hides any slot past the end of the slice.
 */
package app.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.gardetra.android.R
import app.adapter.ItemClickListener
import app.databinding.AbstractIconBinding
import app.databinding.IconBinding
import app.databinding.MenuIconsBinding
import app.listeners.MultiPurposeHelper
import app.model.LocalizedRecord
import app.model2.CardItem
import app.dialog.AppHelper
import app.util.DisplayUtil
import app.viewmodel.ScannerViewModel
import com.bumptech.glide.Glide
import com.nostra13.universalimageloader.core.ImageLoader
import java.util.ArrayList
import kotlin.math.min
import ui.MainTwoCallback

class GridPageFragment : Fragment() {
    var items: ArrayList<LocalizedRecord>? = null
    var helper: MultiPurposeHelper? = null
    val pageListener = CallbackForwarder(this)
    var binding: MainTwoCallback? = null

    /**
     * Binds the card at position to one slot, or hides the slot's text and icon when position is
     * past the last card. INVISIBLE keeps the empty slot's space, so the grid does not shift.
     */
    fun bindCard(binding: AbstractIconBinding?, cards: ArrayList<CardItem>, position: Int) {
        if (position < cards.size) {
            val card = cards[position]
            if (binding != null) {
                (binding as IconBinding).itemModel = card
            }
            if (binding != null) {
                binding.mRoot?.contentDescription = "${card.title}${getString(R.string.content_desc)}"
            }
            if (binding != null) {
                // The click listener gets the slot position within this page, 0 to 11, not the
                // record's index in the full list.
                binding.mRoot?.setOnClickListener(ItemClickListener(position, 6, this))
            }
            if (binding != null) {
                val iconView = binding.icon
                if (iconView != null) {
                    val imageLoader = Glide.with(iconView.context)
                    // Glide scales the image to fit inside 200 by 200 pixels without cropping,
                    // then applies the shared display options.
                    imageLoader.load(card.imageUrl)
                        .override(200, 200)
                        .centerInside()
                        .apply(DisplayUtil.getImageOptions())
                        .into(iconView)
                }
            }
        } else {
            if (binding != null) {
                binding.text?.visibility = View.INVISIBLE
            }
            if (binding != null) {
                binding.icon?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Called by the fragment manager to create the fragment's view.
     *
     * @param inflater           Instance of LayoutInflater.
     * @param container          Instance of ViewGroup.
     * @param savedInstanceState A mapping from String keys to various Parcelable values.
     * @return Returns an instance of View.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val binding = DataBindingUtil.inflate<MenuIconsBinding>(inflater, R.layout.menu_icons, container, false)

        val viewModel = ViewModelProvider(requireActivity()).get(ScannerViewModel::class.java)

        // arguments is a Bundle available in a Fragment
        val bundle = arguments
        // The arguments must contain the page index; with no bundle, the index!! below throws.
        val index = bundle?.getInt("ARGS_KEY_PAGE_INDEX")
        // each page shows twelve icons
        val offset = index!! * 12
        val list = viewModel.items.value as List<LocalizedRecord>?
        var subList = ArrayList<LocalizedRecord>()
        if (list != null) {
            // For example, page 2 gives offset 24, and with 30 records end becomes min(36, 30) =
            // 30. Cards are then built from records 24 to 29, so slots 7 to 12 are hidden. The
            // offset must not exceed the list size, or subList throws.
            val end = min(offset + 12, list.size)
            subList = ArrayList(list.subList(offset, end))
            // An empty slice leaves items unchanged, which is null on first creation, and in that
            // case no slot is bound at all.
            if (subList.size > 0) {
                items = subList
            }
        }
        val entries = items?.map {
            val row = CardItem()
            // The title comes from names and the image URL from descriptions, both keyed by the
            // language code. A missing key throws JSONException here, because nothing catches it.
            row.title = it.names.getString(AppHelper.getLanguage(requireContext()))
            row.imageUrl = it.descriptions.getString(AppHelper.getLanguage(requireContext()))
            row
        }
        entries?.let { entry ->
            val imageLoader = ImageLoader.getInstance()
            bindCard(binding?.iconOne, entry as ArrayList<CardItem>, 0)
            bindCard(binding?.iconTwo, entry, 1)
            bindCard(binding?.iconThree, entry, 2)
            bindCard(binding?.iconFour, entry, 3)
            bindCard(binding?.iconFive, entry, 4)
            bindCard(binding?.iconSix, entry, 5)
            bindCard(binding?.iconSeven, entry, 6)
            bindCard(binding?.iconEight, entry, 7)
            bindCard(binding?.iconNine, entry, 8)
            bindCard(binding?.iconTen, entry, 9)
            bindCard(binding?.iconEleven, entry, 10)
            bindCard(binding?.iconTwelve, entry, 11)
        }
        return binding.root
    }
}
