package com.gardetra.android.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/** The help text of the mail collection notice screen, shown over it until it is tapped away. */
object PopupHelper {
    @JvmStatic
    fun createPopup(context: Context, message: String?): PopupWindow {
        val text = TextView(context)
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.text = message
        text.setBackgroundColor(0xFFFFFFFF.toInt())
        text.setTextColor(0xFF212121.toInt())
        val popup = PopupWindow(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.isOutsideTouchable = true
        text.setOnClickListener { popup.dismiss() }
        return popup
    }
}
