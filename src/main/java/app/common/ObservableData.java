package app.common;

import androidx.lifecycle.MutableLiveData;

/**
 * Observable view-model state and events: a MutableLiveData the screens observe and the view
 * models set.
 */
public class ObservableData<T> extends MutableLiveData<T> {
    public ObservableData() {
        super();
    }
}
