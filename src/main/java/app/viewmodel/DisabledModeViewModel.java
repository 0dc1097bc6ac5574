package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.gardetra.android.ads.AdSourceMode;

public final class DisabledModeViewModel extends ViewModel {

    public final MutableLiveData modeState = new MutableLiveData();
    public final MutableLiveData messageState = new MutableLiveData();

    public final com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2 visibilityListener =
            new com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2(this, 18);

    /**
     * Both values are set at construction, so the first observer already sees Disable and a
     * visibility of 8 (View.GONE).
     */
    public DisabledModeViewModel() {

        modeState.postValue(AdSourceMode.Disable);
        messageState.postValue(8);
    }
}
