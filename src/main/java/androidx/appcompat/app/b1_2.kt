package androidx.appcompat.app

import app.viewmodel.PostalStationViewModel
import com.gardetra.android.model.IPostalStationFullStatusListModel

/**
 * Receives the iPostal station full-status list fetched by androidx.activity.d_2 kind 21 (through
 * ResponseCallback mode 4) for [viewModel]. [refresh] is true when the fetch was started as a
 * refresh from the station dialog, which also set the view model's pendingState.
 */
class b1_2(@JvmField val viewModel: PostalStationViewModel, @JvmField val refresh: Boolean) {

    /** The fetch failed: the refresh ends and the last list stays. */
    fun e() {
        viewModel.refreshing.postValue(false)
    }

    /** The fetch succeeded: the new list replaces the last one and the refresh ends. */
    fun f(stationList: IPostalStationFullStatusListModel) {
        viewModel.stationListState.postValue(stationList)
        viewModel.refreshing.postValue(false)
    }
}
