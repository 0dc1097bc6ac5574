package listeners

import android.view.View
import app.listeners.CorrectAddressClickListener
import com.gardetra.android.activity.CorrectAddressReportMissingActivity

/**
 * Button clicks of the report-missing-address screen. Kinds 0, 3, 4, 1 and 5 clear address
 * inputs 1 to 5; kind 2 submits the report through the anti-bot challenge.
 */
class ReportMissingAddressClickListener(
    val activity: CorrectAddressReportMissingActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.addressInput1.setText("")
            3 -> activity.addressInput2.setText("")
            4 -> activity.addressInput3.setText("")
            1 -> activity.addressInput4.setText("")
            5 -> activity.addressInput5.setText("")
            // The challenge's result callback sends the report, so the dialog argument is unused.
            else -> CorrectAddressClickListener(activity, 1).onClick(null, 0)
        }
    }
}
