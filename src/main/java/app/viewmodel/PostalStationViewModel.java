/*
 * Keeps the postal station lists, the refresh flag, the search state and the error events shared
 * by the station screens. A refresh dialog sets refreshing and pendingState here before it queues
 * a reload.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.captcha.PoolConfig;
import app.common.ObservableData;
import com.gardetra.android.model.IPostalStationFullStatusListModel;

public final class PostalStationViewModel extends ViewModel {
    public final MutableLiveData stationsState = new MutableLiveData();
    public final MutableLiveData nearbyState = new MutableLiveData();
    public final MutableLiveData fullState = new MutableLiveData();
    public final MutableLiveData stationListState = new MutableLiveData();
    public final ObservableData errorEvents = new ObservableData();
    /**
     * Starts as false, so observers receive a value before any refresh begins.
     */
    public final MutableLiveData refreshing = new MutableLiveData(false);
    /**
     * The search of the station list: the page to start from and the search text (posted by
     * LocationListFragment2.filter, observed by the same fragment).
     */
    public final MutableLiveData<kotlin.Pair<Integer, String>> searchState = new MutableLiveData<>();
    /**
     * Set to 1 by DialogClickListener action 0 just before it queues the refresh task.
     */
    public int pendingState;
    public final int pageSize = 5;
    public final PoolConfig dataLoader = new PoolConfig(23);

    /**
     * Returns the station list that was last applied, or null before any is set. A value posted
     * but not yet applied on the main thread is not seen here.
     */
    public final IPostalStationFullStatusListModel currentStationList() {
        return (IPostalStationFullStatusListModel) this.stationListState.getValue();
    }
}
