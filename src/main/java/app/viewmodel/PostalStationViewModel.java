package app.viewmodel;

import androidx.lifecycle.h1_2;
import androidx.lifecycle.p0_2;

import app.captcha.PoolConfig;
import app.core.ObservableData;
import com.gardetra.android.model.IPostalStationFullStatusListModel;

/**
 * pageSize is fixed at 5. pendingState becomes 1 when a refresh starts from DialogClickListener.
 */
public final class PostalStationViewModel extends h1_2 {
    public final p0_2 stationsState = new p0_2();
    public final p0_2 nearbyState = new p0_2();
    public final p0_2 fullState = new p0_2();
    public final p0_2 stationListState = new p0_2();
    public final ObservableData errorEvents = new ObservableData();
    public final p0_2 refreshing = new p0_2(false);
    public int pendingState;
    public final int pageSize = 5;
    public final PoolConfig dataLoader = new PoolConfig(23);

    /**
     * Casts whatever stationListState holds, so a value of another type throws ClassCastException.
     */
    public final IPostalStationFullStatusListModel currentStationList() {
        return (IPostalStationFullStatusListModel) this.stationListState.d();
    }
}
