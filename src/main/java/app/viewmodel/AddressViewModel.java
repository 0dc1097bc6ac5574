package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import executor.BackgroundExecutor;
import app.captcha.PoolConfig;
import app.common.ObservableData;
import app.data.DatabaseRepository;
import app.listeners.ListHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AddressViewModel extends ViewModel {

    public final MutableLiveData loadingState = new MutableLiveData();
    public final MutableLiveData refreshingState = new MutableLiveData();
    public final MutableLiveData addressMap = new MutableLiveData();
    public final MutableLiveData errorState = new MutableLiveData();
    public final MutableLiveData refreshLoading = new MutableLiveData();
    public final MutableLiveData resultState = new MutableLiveData();
    public final MutableLiveData emptyState = new MutableLiveData();
    public final MutableLiveData progressState = new MutableLiveData();
    public final MutableLiveData successState = new MutableLiveData();
    public final MutableLiveData messageState = new MutableLiveData();
    public final MutableLiveData dismissState = new MutableLiveData();
    public final MutableLiveData hasAddresses = new MutableLiveData();
    /** The stored submitted records, newest first (g_2 kind 11). */
    public final MutableLiveData items = new MutableLiveData();
    /** Item number to its order info, merged as lookups arrive (g_2 kind 12). */
    public final MutableLiveData itemDetails = new MutableLiveData();
    /** How many records are selected; a finished delete resets it to 0 (g_2 kind 14). */
    public final MutableLiveData selectedCount = new MutableLiveData();
    /** True while a delete runs (g_2 kind 14). */
    public final MutableLiveData deleting = new MutableLiveData();
    /**
     * The records saved by the submit screens in HKP_submitted.log (SubmittedRecord: number, list
     * index in name, status index in flag, date), as read by refreshAddresses (y_2 kind 17).
     */
    public final MutableLiveData recordEntries = new MutableLiveData();
    /** The status lists are loaded into addressList (y_2 kind 16, AddressViewModelCallback). */
    public final MutableLiveData dataReady = new MutableLiveData();
    /** recordEntries with their status text, newest first (SubmittedRecord). */
    public final MutableLiveData recordItems = new MutableLiveData();
    /** items as list rows (SubmittedRecord: item number, country name, date, QR flag). */
    public final MutableLiveData submittedEntries = new MutableLiveData();
    /** recordItems and submittedEntries merged, newest first, of the last six months. */
    public final MutableLiveData filteredItems = new MutableLiveData();
    public final PoolConfig dataLoader = new PoolConfig(30);
    public final ObservableData pendingLoad = new ObservableData();
    public final ObservableData pendingRefresh = new ObservableData();
    public final ListHolder addressList = new ListHolder();
    public final DatabaseRepository repository = new DatabaseRepository(5);
    /** The map last posted to addressMap by updateAddressFlags. */
    private Map<String, Boolean> pendingFlags;

    /**
     * The view starts with loading and progress on and hasAddresses off until the first load
     * finishes.
     */
    public AddressViewModel() {
        loadingState.postValue(true);
        progressState.postValue(true);
        hasAddresses.postValue(false);
    }

    public final void loadAddresses(Context context) {

        final StateHolder stateHolder = new StateHolder(this);
        // Progress is set before the task is queued, so it is on even if the task finishes at
        // once.
        progressState.postValue(true);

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
        refreshLoading.postValue(true);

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

        MutableLiveData liveData = addressMap;
        // The stored value must be a HashMap<String, Boolean>; any other type throws
        // ClassCastException.
        Map<String, Boolean> map = (HashMap<String, Boolean>) liveData.getValue();
        // A null or empty stored map is replaced, by the last posted map if that post is not yet
        // applied. A non-empty one is changed in place, so anything holding it sees the change.
        if (map == null || map.isEmpty()) {
            map = pendingFlags != null && pendingFlags != map ? pendingFlags : new HashMap<>();
        }
        pendingFlags = map;

        // A null list still re-sets the map, so observers are notified even when nothing changed.
        if (addresses == null) {
            liveData.postValue(map);
            return;
        }

        for (String address : addresses) {
            // Addresses rejected by isBlank are skipped and never become keys.
            if (kotlin.text.StringsKt.isBlank(address)) continue;
            map.put(address, flag);
        }
        liveData.postValue(map);
    }
}
