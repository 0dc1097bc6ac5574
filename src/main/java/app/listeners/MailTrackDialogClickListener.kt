package app.listeners

import android.content.DialogInterface
import com.gardetra.android.R
import com.gardetra.android.activity.MailTrackActivity

/**
 * Dialog click handler for MailTrackActivity. [kind] 0 runs queryReceipt with [url];
 * any other kind runs queryItem with [url]. Nothing happens when [url] is null.
 */
class MailTrackDialogClickListener(
    val url: String?,
    val activity: MailTrackActivity,
    val kind: Int
) : DialogInterface.OnClickListener {
    /**
     * which is ignored, so every dialog button runs the same query.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                if (url != null) {
                    val vm = activity.trackViewModel
                    // getViewModel() must return non-null here. Otherwise the !! throws.
                    vm!!.queryReceipt(activity, activity.findViewById(R.id.tcaptchaWebview), url)
                }
            }
            else -> {
                if (url != null) {
                    val vm = activity.trackViewModel
                    vm!!.queryItem(activity, activity.findViewById(R.id.tcaptchaWebview), url)
                }
            }
        }
    }
}
