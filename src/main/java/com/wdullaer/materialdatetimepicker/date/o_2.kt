package com.wdullaer.materialdatetimepicker.date

import app.location.StationHolder
import com.gardetra.android.model.TrackingRecordModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.adapter.CallbackItemHolder
import app.adapter.ItemCallViewHolder
import app.adapter.ItemClickListener
import app.click.ActionClickListener
import app.databinding.AbstractNotificationBinding
import app.listeners.NotificationCenterHolder
import app.listeners.ChangeDeliveryInputCodeHolder
import app.model2.ChangeDeliveryParams
import app.model2.CountryItem
import app.model2.PostingHistoryItem
import app.util2.SyncHelper
import app.viewmodel.WrapperDelegate
import com.gardetra.android.R
import app.pairs.PromotionItem
import app.pairs.YearCategory
import com.bumptech.glide.Glide
import com.gardetra.android.activity.NewsYearList
import com.gardetra.android.activity.PromoteActivity
import com.gardetra.android.dao.Notification

/**
 * R8-merged list adapters of several screens: a is the kind, b the screen or callback holder that
 * the rows report to, c the rows. Each screen's kind is written here by that screen.
 *
 * Kind 0, NewsYearList: one text row per YearCategory; a click opens the news of that year
 * (ItemClickListener kind 2).
 * Kind 4, PromoteActivity: one row per PromotionItem with its image and title; a click opens its
 * link (ItemClickListener kind 5).
 * Kind 1, ChangeDeliveryInputCodeActivity: one item_change_delivery_history row per stored
 * ChangeDeliveryParams, bound with the ChangeDeliveryInputCodeHolder in b (variables 18 and 3).
 * Kind 2, CountryCallingCodePickerActivity: one row per CountryItem with its name in the current
 * language and its calling code; a click returns the code (ActionClickListener kind 5), b is the
 * WrapperDelegate of the screen.
 * Kind 5, NotificationCenterActivity: one item_notification_list row per stored Notification,
 * bound with the NotificationCenterHolder in b (variables 15 and 3); a click opens the entry.
 * Kind 3, ItemListFragment2 (home screen tabs): one item_my_tracking_record row per
 * TrackingRecordModel, bound with the StationHolder in b (variables 15 and 3); a click opens the
 * item's tracking details.
 */
class o_2(@JvmField val a: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var b: Any? = null
    @JvmField var c: List<Any?>? = null

    constructor(activity: NewsYearList, items: List<Any?>) : this(0) {
        b = activity
        c = items
    }

    constructor(activity: PromoteActivity, items: List<Any?>) : this(4) {
        b = activity
        c = items
    }

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView? = view.findViewById(android.R.id.text1)
        val imageView: ImageView? = view.findViewById(android.R.id.icon)
    }

    override fun getItemCount(): Int = c?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (a) {
            0 -> RowHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false))
            4 -> RowHolder(inflater.inflate(android.R.layout.activity_list_item, parent, false))
            1 -> BindingHolder(
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_change_delivery_history, parent, false)
            )
            2 -> CallbackItemHolder(
                inflater.inflate(android.R.layout.simple_list_item_2, parent, false),
                b as WrapperDelegate
            )
            3 -> BindingHolder(
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_my_tracking_record, parent, false)
            )
            6 -> BindingHolder(
                DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_posting_history, parent, false)
            )
            5 -> ItemCallViewHolder(
                DataBindingUtil.inflate<AbstractNotificationBinding>(inflater, R.layout.item_notification_list, parent, false),
                b as NotificationCenterHolder
            )
            else -> throw IllegalStateException("no rows for adapter kind $a")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (a) {
            0 -> {
                val row = holder as RowHolder
                val item = c!![position] as YearCategory
                row.textView?.text = item.title
                row.itemView.setOnClickListener(ItemClickListener(position, 2, this))
            }
            4 -> {
                val row = holder as RowHolder
                val item = c!![position] as PromotionItem
                row.textView?.text = item.title
                row.imageView?.let { Glide.with(it.context).load(item.image).into(it) }
                row.itemView.setOnClickListener(ItemClickListener(position, 5, this))
            }
            1 -> {
                val binding = (holder as BindingHolder).binding
                binding.setVariable(18, c!![position] as ChangeDeliveryParams)
                binding.setVariable(3, b as ChangeDeliveryInputCodeHolder)
                binding.executePendingBindings()
            }
            2 -> {
                val row = holder as CallbackItemHolder
                val item = c!![position] as CountryItem
                val context = row.itemView.context
                row.itemView.findViewById<TextView>(android.R.id.text1)?.text = when {
                    SyncHelper.isTraditionalChineseLocale(context) -> item.nameTC
                    SyncHelper.isSimplifiedChineseLocale(context) -> item.nameSC
                    else -> item.nameEng
                }
                row.itemView.findViewById<TextView>(android.R.id.text2)?.text = "+" + item.countryCode
                row.itemView.setOnClickListener(ActionClickListener(5, row, item))
            }
            3 -> {
                val binding = (holder as BindingHolder).binding
                binding.setVariable(15, c!![position] as TrackingRecordModel)
                binding.setVariable(3, b as StationHolder)
                binding.executePendingBindings()
            }
            // A posting: its item number, destination and service in the app's language, and the
            // time it was posted.
            6 -> {
                val item = c!![position] as PostingHistoryItem
                val view = holder.itemView
                val context = view.context
                view.findViewById<TextView>(R.id.posting_history_item_no).text = item.itemNo
                view.findViewById<TextView>(R.id.posting_history_item_destination).text = when {
                    SyncHelper.isTraditionalChineseLocale(context) -> "${item.recipientCountryNameC} ${item.deliveryServiceNameC}"
                    SyncHelper.isSimplifiedChineseLocale(context) -> "${item.recipientCountryNameS} ${item.deliveryServiceNameS}"
                    else -> "${item.recipientCountryNameE} ${item.deliveryServiceNameE}"
                }
                view.findViewById<TextView>(R.id.posting_history_item_date).text = item.postDttm
            }
            5 -> {
                val row = holder as ItemCallViewHolder
                row.binding.setVariable(15, c!![position] as Notification)
                row.binding.setVariable(3, row.itemCall)
                row.binding.executePendingBindings()
            }
        }
    }
}
