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

    /**
     * Only enabledState gets a starting value; the other holders stay unset until loaded.
     */
    public ConfigViewModel() {
        enabledState.postValue(false);
    }
}
