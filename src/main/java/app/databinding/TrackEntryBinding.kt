/*
 * Binds one list entry's views to eight variables: a PostalItem, a station code string, a
 * LocationDetailLauncher, a StationFillState, a station status model and three Boolean flags. Each
 * setter records its own dirty bit and requests a rebind. executeBindings then takes and clears
 * those bits under the lock and refreshes only the view groups whose masks intersect them. Taps on
 * the status area and the detail link come back through onCallback, which hands the current item
 * to the launcher. All view references come from a 34-slot array that the secondary constructor
 * fills through mapBindings.
 */
package app.databinding

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.callback.BindingCallback
import app.callback.ClickCallback
import app.click.ActionClickListener
import app.listeners.LocationDetailLauncher
import app.status.StationFillState
import util.StationStatusHelper
import app.model.PostalItem
import androidx.databinding.adapters.TextViewBindingAdapter
import app.support.AppUtils
import app.util.PostalLinks
import com.gardetra.android.R
import com.gardetra.android.model.IPostalStationFullStatusListModel
import com.tencent.turingfd.sdk.antibot_oversea.v0_2

/**
 * Casts each slot of the mapped view array to the view type the InformationItem constructor
 * expects, so these indices, and the ones read in init, must match the positions mapBindings
 * assigned or the casts throw ClassCastException.
 */
class TrackEntryBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : InformationItem(
    null, root,
    bindings[9] as ConstraintLayout,
    bindings[20] as ConstraintLayout,
    bindings[7] as ImageView,
    bindings[21] as ImageView,
    bindings[5] as ImageView,
    bindings[4] as ImageView,
    bindings[24] as ConstraintLayout,
    bindings[8] as TextView,
    bindings[10] as TextView,
    bindings[16] as TextView,
    bindings[12] as TextView,
    bindings[14] as TextView,
    bindings[18] as TextView,
    bindings[22] as TextView,
    bindings[23] as TextView,
    bindings[26] as TextView,
    bindings[25] as TextView,
    bindings[2] as TextView,
    bindings[11] as TextView,
    bindings[17] as TextView,
    bindings[13] as TextView,
    bindings[15] as TextView,
    bindings[19] as TextView,
    bindings[6] as View
), BindingCallback {

    /**
     * Assigned in init from slots 0, 1 and 3 because the superclass takes no parameter for them;
     * rootLayout and clickableLayout share the visibility derived from isSelected.
     */
    val rootLayout: ConstraintLayout
    val clickableLayout: LinearLayout
    val dividerView: View

    // Bits 0x1..0x80 mark changed variables; 0x100 forces a full rebind.
    var mDirtyFlags: Long = -1

    /**
     * Starts true because the flags begin at -1 (every bit set), and stays true until
     * executeBindings zeroes them.
     */
    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    /**
     * 256 (0x100) is part of every mask tested in executeBindings, so the next pass rewrites all
     * views and reattaches the click handlers.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 256 }
        requestRebind()
    }

    /**
     * No observable fields are watched, so a field change never marks anything dirty.
     */
    override fun onFieldChange(localAppSignature: Int, localPackageName: Any?, localAppContext: Int): Boolean = false

    /**
     * Each known id stores its value, sets one dirty bit, notifies observers of that id and
     * requests a rebind, e.g. id 11 with true sets 0x20. Id 3 goes through bindModel, and any
     * other id returns false so the caller knows it was not consumed.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (15 == variableId) {
            this.statusModel = (value as PostalItem?)
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1 }
            notifyPropertyChanged(15)
            requestRebind()
        } else if (20 == variableId) {
            this.stationCode = (value as String?)
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2 }
            notifyPropertyChanged(20)
            requestRebind()
        } else if (3 == variableId) {
            // Delegating keeps the 0x4 bit and the notification in one place for both entry
            // points.
            bindModel(value as LocationDetailLauncher?)
        } else if (8 == variableId) {
            this.routeModel = (value as StationFillState?)
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8 }
            notifyPropertyChanged(8)
            requestRebind()
        } else if (9 == variableId) {
            this.stationModel = (value as IPostalStationFullStatusListModel?)
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10 }
            notifyPropertyChanged(9)
            requestRebind()
        } else if (11 == variableId) {
            this.isExpanded = value as Boolean?
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20 }
            notifyPropertyChanged(11)
            requestRebind()
        } else if (12 == variableId) {
            this.isFavourite = value as Boolean?
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40 }
            notifyPropertyChanged(12)
            requestRebind()
        } else {
            if (19 != variableId) return false
            this.isSelected = value as Boolean?
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80 }
            notifyPropertyChanged(19)
            requestRebind()
        }
        return true
    }

    /**
     * Sets bit 0x4 but notifies id 3, the same id setVariable routes here; the launcher is read by
     * onCallback and by the ActionClickListener built in executeBindings.
     */
    override fun bindModel(callback: LocationDetailLauncher?) {
        this.listModel = callback
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4 }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Ids 1 and 2 come from statusClickHandler and detailClickHandler, and both pass the current
     * statusModel to openLocationDetail. Nothing happens when no launcher is bound, and values are
     * read at click time, so a later setVariable takes effect without a rebind.
     */
    override fun onCallback(paramInt: Int) {
        when (paramInt) {
            1 -> {
                val item = this.statusModel
                val presenter = this.listModel
                presenter?.openLocationDetail(item)
            }

            2 -> {
                val item = this.statusModel
                val presenter = this.listModel
                presenter?.openLocationDetail(item)
            }
        }
    }

    /**
     * Copies and zeroes the flags under the lock, so a setter running during the pass marks a
     * fresh rebind instead of being lost. Every variable is then read once, giving the pass one
     * consistent set.
     */
    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val model = this.statusModel
        val stationCode = this.stationCode
        val presenter = this.listModel
        val route = this.routeModel
        val info = this.stationModel
        val expanded = this.isExpanded
        val favourite = this.isFavourite
        val selected = this.isSelected
        // Each mask is the 0x100 full-rebind bit plus the bits a block reads: 258 is stationCode,
        // 289 statusModel and isExpanded, 264 routeModel, 273 statusModel and stationModel, 384
        // isSelected. Example: changing only isExpanded (0x20) matches 288, 289, 352, 353 and 357,
        // so the icon, colours and background update while the click listener (325) is left alone.
        val hasStation = (258L and flags) != 0L
        val hasExpand = (289L and flags) != 0L
        val hasTyped = (264L and flags) != 0L
        val hasStatus = (273L and flags) != 0L
        // safeUnbox turns a null Boolean into false. When a mask misses, the value stays false,
        // but no block reading it runs, because 288, 289 and 352 are subsets of 353, and 325 and
        // 352 are subsets of 357.
        val expandVal = if ((353L and flags) != 0L) safeUnbox(expanded) else false
        val favVal = if ((357L and flags) != 0L) safeUnbox(favourite) else false
        val hasVisible = (384L and flags) != 0L

        // Example: a null code shows emptyView and subtitleView and hides footerView, while a code
        // such as A1 hides emptyView and subtitleView and shows footerView. dividerLine hides only
        // for a code that is exactly one space.
        if (hasStation) {
            val showEmpty = stationCode == null
            val hasCode = stationCode != null && stationCode.length > 0
            emptyView.visibility = if (showEmpty) View.VISIBLE else View.GONE
            subtitleView.visibility = if (hasCode) View.GONE else View.VISIBLE
            footerView.visibility = if (hasCode) View.VISIBLE else View.GONE
            TextViewBindingAdapter.setText(titleText, stationCode)
            dividerLine.visibility = if (stationCode == " ") View.GONE else View.VISIBLE
        }
        // Only a full rebind attaches these listeners, since the handler objects never change
        // after construction.
        if ((256L and flags) != 0L) {
            statusClickArea.setOnClickListener(statusClickHandler)
            detailLink.setOnClickListener(detailClickHandler)
        }
        // Maps the state's ordinal to a drawable: ordinals 0 and 1 each have one, a null state
        // hides the icon, and any other ordinal throws NoWhenBranchMatchedException. A null label
        // from StationStatusHelper hides the text, and a null colour leaves the previous colour in
        // place.
        if (hasTyped) {
            val statusName = route?.ordinal
            val iconRes: Int? = when (statusName) {
                null -> null
                0 -> 2131231207
                1 -> 2131231214
                else -> throw NoWhenBranchMatchedException()
            }
            if (iconRes == null) statusIcon.visibility = View.GONE
            else {
                statusIcon.visibility = View.VISIBLE
                statusIcon.setImageResource(iconRes)
            }
            val labelText = StationStatusHelper.getStatusLabel(statusText.context, route)
            val colorValue: Int? = StationStatusHelper.getStatusColor(statusText.context, route)
            if (labelText == null) statusText.visibility = View.GONE
            else {
                statusText.visibility = View.VISIBLE
                statusText.text = labelText
                if (colorValue != null) statusText.setTextColor(colorValue)
            }
        }
        // Applies the expanded flag to the indicator, the dividers and every text colour;
        // INVISIBLE keeps the indicator's space when it is off. nameText alone picks between two
        // colour resources directly instead of going through AppUtils.
        if ((288L and flags) != 0L) {
            selectionIndicator.visibility = if (expandVal) View.VISIBLE else View.INVISIBLE
            AppUtils.applyBackgroundColor(dividerView, expandVal)
            AppUtils.applyTextColor(detailLink, expandVal)
            AppUtils.applyTextColor(numberText, expandVal)
            AppUtils.applyTextColor(idText, expandVal)
            AppUtils.applyTextColor(typeNameText, expandVal)
            AppUtils.applyTextColor(rankText, expandVal)
            AppUtils.applyTextColor(sourceText, expandVal)
            if (expandVal) nameText.setTextColor(nameText.resources.getColor(2131099787))
            else nameText.setTextColor(nameText.resources.getColor(2131099681))
            AppUtils.applyTextColor(descriptionText, expandVal)
            AppUtils.applyTextColor(secondaryText, expandVal)
            AppUtils.applyTextColor(thirdText, expandVal)
            AppUtils.applyTextColor(primaryText, expandVal)
            AppUtils.applyTextColor(combinedText, expandVal)
            AppUtils.applyBackgroundColor(lowerDividerView, expandVal)
        }
        // The type icon shows only when the row is not expanded and typeName is postoffice or
        // ipostal. Otherwise it becomes INVISIBLE, which keeps its space in the layout.
        if (hasExpand) {
            var iconRes: Int?
            if (!expandVal) {
                when (model.typeName) {
                    "postoffice" -> iconRes = 2131231013
                    "ipostal" -> iconRes = 2131231009
                    else -> iconRes = null
                }
            } else {
                iconRes = null
            }
            if (iconRes != null) {
                typeIcon.setImageResource(iconRes)
                typeIcon.visibility = View.VISIBLE
            } else {
                typeIcon.visibility = View.INVISIBLE
            }
        }
        // A null isSelected counts as visible; only an explicit false sets both layouts to GONE.
        if (hasVisible) {
            val visible = if (selected == null || selected) View.VISIBLE else View.GONE
            rootLayout.visibility = visible
            clickableLayout.visibility = visible
        }
        // A favourite row has its click listener removed. Otherwise a new ActionClickListener is
        // built from the current launcher and item, which is why this mask includes 0x4 and 0x1 as
        // well as 0x40.
        if ((325L and flags) != 0L) {
            if (favVal) clickableLayout.setOnClickListener(null)
            else clickableLayout.setOnClickListener(ActionClickListener(10, presenter, model))
        }
        // Favourite takes precedence over expanded: a favourite row gets the first colour, an
        // expanded non-favourite row gets a drawable background, and any other row gets the second
        // colour.
        if ((352L and flags) != 0L) {
            if (favVal) clickableLayout.setBackgroundColor(clickableLayout.resources.getColor(2131099763))
            else if (expandVal) clickableLayout.setBackgroundResource(2131230924)
            else clickableLayout.setBackgroundColor(clickableLayout.resources.getColor(2131100724))
        }
        // Runs only when statusModel changes or on a full rebind. The key from AppUtils.loadString
        // selects which attribute and name entries are read, and the underline span covers the
        // whole link text.
        if ((257L and flags) != 0L) {
            val localeKey = AppUtils.loadString(detailLink.context)
            val detailUrl = model.attributes.optString(localeKey)
            val spanStr = SpannableString(detailUrl)
            spanStr.setSpan(UnderlineSpan(), 0, spanStr.length, 0)
            detailLink.text = spanStr
            AppUtils.hideIfMatched(idText, model)
            AppUtils.hideIfMatched(rankText, model)
            AppUtils.showIfMatched(sourceText, model)
            val nameKey = AppUtils.loadString(nameText.context)
            val title = v0_2.x(model)
            // Shows the name entry for nameKey followed by the result of v0_2.x in parentheses.
            nameText.text = "${model.names.optString(nameKey)} (${title})"
            descriptionText.text = v0_2.D(model, descriptionText.context)
            secondaryText.text = v0_2.E(model, secondaryText.context)
            AppUtils.hideIfMatched(secondaryText, model)
            thirdText.text = v0_2.F(model, thirdText.context)
            primaryText.text = v0_2.G(model, primaryText.context)
            AppUtils.hideIfMatched(primaryText, model)
            AppUtils.showIfMatched(combinedText, model)
            combinedText.text = v0_2.J(model, combinedText.context)
        }
        // The description reads both statusModel and stationModel, so a change to either, or a
        // full rebind, recomputes it; a null result hides the view.
        if (hasStatus) {
            val desc = StationStatusHelper.getStatusDescription(statusDescriptionText.context, model, info)
            if (desc != null) {
                statusDescriptionText.visibility = View.VISIBLE
                statusDescriptionText.text = desc
            } else {
                statusDescriptionText.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Lists views that have no binding expressions so that mapBindings still stores them, at
         * slots 27 to 33 of the 34-slot array.
         */
        val viewIdMap = SparseIntArray()

        init {
            viewIdMap.put(R.id.tracking_banner_layout, 27)
            viewIdMap.put(R.id.tracking_item_main_layout, 28)
            viewIdMap.put(R.id.selected_indicator, 29)
            viewIdMap.put(R.id.item_title_name, 30)
            viewIdMap.put(R.id.tracking_description_text, 31)
            viewIdMap.put(R.id.textView5, 32)
            viewIdMap.put(R.id.textView8, 33)
        }
    }

    /**
     * Views are captured in fields, so their tags are cleared. setRootTag runs only after every
     * field is assigned.
     */
    init {
        emptyView.tag = null
        subtitleView.tag = null
        statusClickArea.tag = null
        statusIcon.tag = null
        selectionIndicator.tag = null
        typeIcon.tag = null
        // These three fields are assigned here, after the superclass constructor has stored the
        // other views, and must be set before setRootTag and invalidateAll run.
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        clickableLayout = bindings[1] as LinearLayout
        clickableLayout.tag = null
        dividerView = bindings[3] as View
        dividerView.tag = null
        footerView.tag = null
        detailLink.tag = null
        numberText.tag = null
        idText.tag = null
        typeNameText.tag = null
        rankText.tag = null
        sourceText.tag = null
        statusText.tag = null
        statusDescriptionText.tag = null
        titleText.tag = null
        dividerLine.tag = null
        nameText.tag = null
        descriptionText.tag = null
        secondaryText.tag = null
        thirdText.tag = null
        primaryText.tag = null
        combinedText.tag = null
        lowerDividerView.tag = null
        setRootTag(root)
    }

    /**
     * Declared after the first init but before the init that calls invalidateAll, so both are
     * assigned before a full rebind attaches them to detailLink and statusClickArea; the numbers
     * are the ids onCallback receives.
     */
    val detailClickHandler = ClickCallback(this, 2)
    val statusClickHandler = ClickCallback(this, 1)

    init {
        // Runs last, so the first pass rewrites every view only after all fields exist.
        invalidateAll()
    }

    /**
     * mapBindings walks the view tree into a 34-entry array, which the primary constructor then
     * casts by index.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 34, null, viewIdMap))
}
