/*
 * Opens LocationTwoDetailsActivity for one PostalItem. The item's id text and type name go into
 * the intent as string-keyed extras. When the picker activity's station list state holds a value,
 * that full-status list model is passed along as well.
 */
package app.listeners

import android.content.Intent
import com.gardetra.android.activity.ChangeDeliveryStep2LocationPickerActivity
import com.gardetra.android.activity.LocationTwoDetailsActivity
import com.gardetra.android.model.IPostalStationFullStatusListModel
import app.model.PostalItem

class LocationDetailLauncher(val activity: ChangeDeliveryStep2LocationPickerActivity) {
    fun openLocationDetail(item: PostalItem) {
        // Read for its side effect of obtaining the picker view model.
        activity.pickerViewModel
        // The nullable cast lets an unset station list state yield no model. A non-null value of
        // any other type throws ClassCastException.
        val model = activity.locationViewModel.stationListState.value as IPostalStationFullStatusListModel?

        val intent = Intent(activity, LocationTwoDetailsActivity::class.java)

        intent.putExtra(
            "EXTRA_KEY_ID",
            item.idText,
        )
        intent.putExtra(
            "EXTRA_KEY_TYPE",
            item.typeName,
        )

        // Without a model the extra is left out entirely, so the detail screen receives only the
        // id and the type.
        if (model != null) {
            intent.putExtra(
                "EXTRA_KEY_FULL_STATUS_LIST_MODEL",
                model,
            )
        }

        activity.startActivity(intent)
    }
}
