/*
 * Handles a dialog button press by action type. Types 0 and 1 cast target to TokenViewModel and
 * unbind the mobile number, using the context as a BaseDrawerActivity. Any other type casts target
 * to PromptState and calls finishAffinity on the activity only when finishOnClose is true.
 */
package app.viewmodel

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import app.listeners.BaseDrawerActivity
import app.model2.PromptState

class DialogClickListener2(private val actionType: Int, val context: Context, val target: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionType) {
            0, 1 -> {
                val baseDrawerActivity2 = context as BaseDrawerActivity
                (target as TokenViewModel).unbindMobileNumber(baseDrawerActivity2)
            }
            else -> {
                // finishOnClose is compared with true, so a null value leaves the activity open.
                if ((target as PromptState).finishOnClose == true) {
                    (context as Activity).finishAffinity()
                }
            }
        }
    }
}
