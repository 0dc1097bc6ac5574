package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.gardetra.android.ads.AdSourceMode;

public final class DisabledModeViewModel extends ViewModel {

    public final MutableLiveData adMode = new MutableLiveData();
    public final MutableLiveData adCount = new MutableLiveData();

    public final com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2 schedulingTask =
            new com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2(this, 18);

    /**
     * Both values are set at construction, so the first observer already sees Disable and a count
     * of 8.
     */
    public DisabledModeViewModel() {

        adMode.setValue(AdSourceMode.Disable);
        adCount.setValue(8);
    }
}
