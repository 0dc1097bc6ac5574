package app.viewmodel

import android.content.Context
import android.content.DialogInterface

class ItemDialogClickListener(
    val presenter: ItemViewModel,
    val context: Context,
    val itemNumber: String
) : DialogInterface.OnClickListener {
    /**
     * Deletes on any button, since which is ignored. The refresh runs even when the repository is
     * null.
     */
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        presenter.repository?.deleteByItemNo(context, itemNumber)
        presenter.refresh(context)
    }
}
