/*
 * Shows one page of up to twelve icon links taken from the activity's IconMenuViewModel.
 * onCreateView picks the page from the "ARGS_KEY_PAGE_INDEX" argument and copies that slice of
 * items. It turns each item into an IconMenuItem with a name and url read from JSON, then passes
 * all twelve slots to bindItem. bindItem fills a slot with an item, its label and a click
 * listener, or hides the slot when the page has fewer items.
 */
package com.gardetra.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b1_2
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import com.gardetra.android.R
import com.nostra13.universalimageloader.core.ImageLoader
import com.tencent.turingfd.sdk.antibot_oversea.u2_2
import data.IconItem
import databinding.FragmentIconMenuPageBinding
import databinding.ItemIconMenuBinding
import listener.IconMenuClickListener
import model.IconMenuItem
import viewmodel.IconMenuViewModel
import viewmodel.SharedViewModel
import java.util.ArrayList

class IconMenuPageFragment : Fragment() {
    /**
     * Stays null when the view model has no list or the page is empty, and then no slot is bound.
     */
    var pageItems: ArrayList<IconItem>? = null
    var imageLoader: ImageLoader? = null
    var sharedViewModel: SharedViewModel? = null

    val pageListener = b1_2(this, 29)

    /**
     * Slot i shows items[i], and the listener receives i, so clicks are reported by position
     * within this page.
     */
    fun bindItem(
        holder: ItemIconMenuBinding?,
        items: ArrayList<IconMenuItem>,
        i: Int
    ) {
        // Slots beyond the page's items stay blank
        if (i >= items.size) {
            holder?.divider?.visibility = View.INVISIBLE
            holder?.icon?.visibility = View.INVISIBLE
            return
        }

        val item = items[i]
        holder?.item = item
        // For screen readers, the link text is appended to the name.
        holder?.menuItem?.contentDescription = item.name + getString(R.string.action_link)

        holder?.menuItem?.setOnClickListener(IconMenuClickListener(i, 0, this))

        // ImageLoader loads the image from the url into the icon view.
        imageLoader?.displayImage(item.url, holder?.icon)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_icon_menu_page, container, false)
        val binding = FragmentIconMenuPageBinding.bind(view)
        val iconMenuViewModel = ViewModelProvider(requireActivity()).get(IconMenuViewModel::class.java) as IconMenuViewModel
        // Throws if the fragment was created without arguments.
        val page = arguments!!.getInt("ARGS_KEY_PAGE_INDEX")
        val iconPageSize = 12
        val start = page * iconPageSize
        val items = iconMenuViewModel.items.value as List<IconItem>?

        if (items != null) {
            // With 30 items, page 2 gives start 24 and end min(36, 30) = 30, so six items; start
            // must not exceed the list size or subList throws.
            val pageItems = ArrayList(items.subList(start, minOf(start + iconPageSize, items.size)))
            if (pageItems.size > 0) {
                this.pageItems = pageItems
            }
        }

        val loadedItems = this.pageItems?.let { its ->
            val n = ArrayList<IconMenuItem>()
            for (item in its) {
                val o = IconMenuItem()
                o.name = item.name.getString(u2_2.s(context))
                o.url = item.url.getString(u2_2.s(context))
                n.add(o)
            }
            n
        }

        if (loadedItems != null) {
            imageLoader = ImageLoader.getInstance()
            bindItem(binding?.item0, loadedItems, 0)
            bindItem(binding?.item1, loadedItems, 1)
            bindItem(binding?.item2, loadedItems, 2)
            bindItem(binding?.item3, loadedItems, 3)
            bindItem(binding?.item4, loadedItems, 4)
            bindItem(binding?.item5, loadedItems, 5)
            bindItem(binding?.item6, loadedItems, 6)
            bindItem(binding?.item7, loadedItems, 7)
            bindItem(binding?.item8, loadedItems, 8)
            bindItem(binding?.item9, loadedItems, 9)
            bindItem(binding?.item10, loadedItems, 10)
            bindItem(binding?.item11, loadedItems, 11)
        }

        return view
    }

}
