/*
 * A dialog button listener that closes the soft keyboard of the given edit text and then cancels
 * the dialog.
 */
package com.gardetra.android.activity

import android.content.DialogInterface
import android.widget.EditText

import com.gardetra.android.ui.UiHelper

internal class CancelDialogListener(private val editText: EditText) : DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface, which: Int) {
		UiHelper.closeKeyboard(editText)
		dialog.cancel()
	}
}
