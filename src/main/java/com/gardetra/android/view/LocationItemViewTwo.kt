/*
 * Shows one map location in a card with a title, address, type icon and an optional fill-status
 * line. setLocationItem fills the card from a PostalItem and records it as currItem. setInfoIntent
 * then makes the whole card clickable, and updateStatus shows or hides the status views
 * independently. Call setLocationItem before setInfoIntent, since the click listener is attached
 * only once an item is set.
 */
package com.gardetra.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.click.ActionClickListener
import app.click.ClickListener
import app.model.CodedPayload
import app.click.HideTwoOnClickListener

import com.gardetra.android.R

import app.dialog.AppHelper

import app.model.IPostalLocation
import app.model.PostOffice
import app.model.PostalItem
import app.model.PostalKiosk

import app.postal.PostalStore

import org.json.JSONException

class LocationItemViewTwo constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    var tvTitle: TextView?
    var iv_info: ImageView?
    var tvaddr: TextView?
    var iv_type: ImageView?
    var ivClose: ImageButton?
    var tvFullStatus: TextView?
    var tvFullStatusRemark: TextView?
    var iv_full_status: ImageView?
    var currItem: PostalItem? = null

    // Getter renamed so it does not clash with View.getParent()
    @get:JvmName("getParent_2")
    var parent : View? = null

    init {
        View.inflate(context, R.layout.view_map_location_two, this)
        tvTitle = findViewById(R.id.tv_title)
        iv_info = findViewById(R.id.iv_info)
        tvaddr = findViewById(R.id.tv_addr)
        iv_type = findViewById(R.id.iv_type)
        ivClose = findViewById(R.id.ib_close)
        tvFullStatus = findViewById(R.id.tv_fullstatus)
        tvFullStatusRemark = findViewById(R.id.tv_fullstatus_remark)
        iv_full_status = findViewById(R.id.iv_fullstatus)

        ivClose?.apply {
            setOnClickListener(HideTwoOnClickListener(this@LocationItemViewTwo))
        }
    }

    /**
     * Each nullable argument controls its own view: null text or a null icon hides that view, and
     * a non-null value shows and fills it. A null color leaves the current text color in place.
     */
    fun updateStatus(tvTitle: String?, tvColor: Int?, ivResId : Int?, textRemark : String?){
        if(tvTitle == null){
            tvFullStatus?.visibility = View.GONE
        }else{
            tvFullStatus?.visibility = View.VISIBLE
            tvFullStatus?.text = tvTitle
        }
        tvColor?.let {
            tvFullStatus?.setTextColor(it)
        }
        if(ivResId == null){
            iv_full_status?.visibility = View.GONE
        }else{
            iv_full_status?.visibility = View.VISIBLE
            iv_full_status?.setImageResource(ivResId)
        }

        if(textRemark != null){
            tvFullStatusRemark?.visibility = View.VISIBLE
            tvFullStatusRemark?.text = textRemark
        }else{
            tvFullStatusRemark?.visibility = View.GONE
        }
    }

    /**
     * Does nothing while currItem is null, so a call before setLocationItem attaches no listener.
     */
    fun setInfoIntent(target: ClickListener?) {
        if (currItem != null) {
            setOnClickListener(ActionClickListener(0, target, this))
        }
    }

    /**
     * Title and address are read in separate try blocks, so a JSONException in one still lets the
     * other update. currItem is assigned before the title lookup and stays set even if that lookup
     * fails.
     */
    fun setLocationItem(postalItem: PostalItem) {
        val iPostalObject = postalItem.source

        try {
            currItem = postalItem
            val title = postalItem.names.getString(AppHelper.getLanguage(context))
            // Locations and kiosks append their code: title "Station A" with code "K1" gives
            // "Station A (K1)".
            val titleDetail = when (iPostalObject) {
                is IPostalLocation -> title + " (" + iPostalObject.code + ")"
                is PostalKiosk -> title + " (" + iPostalObject.code + ")"
                else -> title
            }

            tvTitle?.let { it.text = titleDetail }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            tvaddr?.let { it.text = postalItem.attributes.getString(AppHelper.getLanguage(context)) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Picks the type icon by typeName; any other value leaves the icon from the previous item.
        when (postalItem.typeName) {
            "postoffice" -> {
                val postalStore = PostalStore(context, 9)
                iv_type?.setImageResource(R.drawable.barcode_mapicon_w)

                // Assumes the source of a postoffice item is a PostOffice; otherwise the cast
                // throws.
                val services = postalStore.getServicesByOfficeCode((iPostalObject as PostOffice).officeCode)
                var serviceStr = ""
                for (i in services.indices) {
                    try {
                        serviceStr += (services[i] as CodedPayload).payload.getString(AppHelper.getLanguage(context))
                        // The separator follows every entry except the last, so three services
                        // give "A, B, C". An entry whose lookup throws adds neither text nor
                        // separator.
                        if (i != services.size - 1) {
                            serviceStr += ", "
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
            }
            "ipostal" -> iv_type?.setImageResource(R.drawable.ipostal_l2)
            "ipostalkiosk" -> iv_type?.setImageResource(R.drawable.ipostalkiosk)
            "mobile" -> iv_type?.setImageResource(R.drawable.postmobile)
            "postbox" -> iv_type?.setImageResource(R.drawable.vd)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
