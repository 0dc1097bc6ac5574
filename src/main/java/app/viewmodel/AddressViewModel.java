package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.h1_2;
import androidx.lifecycle.p0_2;

import executor.BackgroundExecutor;
import app.core.ObservableData;
import app.data.DatabaseRepository;
import app.listeners.ListHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AddressViewModel extends h1_2 {

    public final p0_2 loadingState = new p0_2();
    public final p0_2 refreshingState = new p0_2();
    public final p0_2 addressMap = new p0_2();
    public final p0_2 errorState = new p0_2();
    public final p0_2 refreshLoading = new p0_2();
    public final p0_2 resultState = new p0_2();
    public final p0_2 emptyState = new p0_2();
    public final p0_2 progressState = new p0_2();
    public final p0_2 successState = new p0_2();
    public final p0_2 messageState = new p0_2();
    public final p0_2 dismissState = new p0_2();
    public final p0_2 hasAddresses = new p0_2();
    public final ObservableData pendingLoad = new ObservableData();
    public final ObservableData pendingRefresh = new ObservableData();
    public final ListHolder addressList = new ListHolder();
    public final DatabaseRepository repository = new DatabaseRepository(5);

    /**
     * The view starts with loading and progress on and hasAddresses off until the first load
     * finishes.
     */
    public AddressViewModel() {
        loadingState.k(true);
        progressState.k(true);
        hasAddresses.k(false);
    }

    public final void loadAddresses(Context context) {

        final StateHolder stateHolder = new StateHolder(this);
        // Progress is set before the task is queued, so it is on even if the task finishes at
        // once.
        progressState.k(true);

        final DatabaseRepository repository = this.repository;
        if (repository != null) {
            BackgroundExecutor.executor.submit(
                    new com.google.firebase.crashlytics.internal.common.g_2(repository, 11, context, stateHolder));
        }
    }

    public final void refreshAddresses(Context context) {

        final StateHolder stateHolder = new StateHolder(this);
        // Refresh uses refreshLoading, not progressState, so a pull-to-refresh does not show the
        // full-load indicator.
        refreshLoading.k(true);

        final DatabaseRepository repository = this.repository;
        if (repository != null) {
            BackgroundExecutor.executor.submit(new androidx.appcompat.app.y_2(17, context, stateHolder));
        }
    }

    /**
     * Sets the same flag for every listed address. Entries not listed keep their earlier flag. A
     * repeated address is written again with the same flag.
     */
    public final void updateAddressFlags(List<String> addresses, boolean flag) {

        p0_2 liveData = addressMap;
        // The stored value must be a HashMap<String, Boolean>; any other type throws
        // ClassCastException.
        Map<String, Boolean> map = (HashMap<String, Boolean>) liveData.d();
        // A null or empty stored map is replaced. A non-empty one is changed in place, so anything
        // holding it sees the change.
        if (map == null || map.isEmpty()) {
            map = new HashMap<>();
        }

        // A null list still re-sets the map, so observers are notified even when nothing changed.
        if (addresses == null) {
            liveData.k(map);
            return;
        }

        for (String address : addresses) {
            // Addresses rejected by p7.e.U are skipped and never become keys.
            if (p7.e.U(address)) continue;
            map.put(address, flag);
        }
        liveData.k(map);
    }
}
