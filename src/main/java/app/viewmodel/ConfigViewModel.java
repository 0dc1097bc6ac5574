package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.DatabaseRepository;

public final class ConfigViewModel extends ViewModel {

    public final MutableLiveData versionState = new MutableLiveData();
    public final MutableLiveData urlState = new MutableLiveData();
    public final MutableLiveData titleState = new MutableLiveData();
    public final MutableLiveData bodyState = new MutableLiveData();
    public final MutableLiveData buttonState = new MutableLiveData();
    public final MutableLiveData enabledState = new MutableLiveData();
    public final DatabaseRepository repository = new DatabaseRepository(12);
    /** Posting history screen: loading flag, the history rows and the per-country entries. */
    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData historyItems = new MutableLiveData();
    public final MutableLiveData countryItems = new MutableLiveData();
    /**
     * Posting history screen: the rows shown (all rows, or those of the chosen countries), the
     * chosen countries, and whether the country filter panel is open.
     */
    public final MutableLiveData recentRecords = new MutableLiveData();
    public final MutableLiveData messageData = new MutableLiveData();
    public final MutableLiveData toastLive = new MutableLiveData();

    /**
     * Only enabledState gets a starting value; the other holders stay unset until loaded.
     */
    public ConfigViewModel() {
        enabledState.postValue(false);
    }
}
