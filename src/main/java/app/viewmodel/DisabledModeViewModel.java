package app.viewmodel;

import androidx.lifecycle.h1_2;
import androidx.lifecycle.p0_2;

import com.gardetra.android.ads.AdSourceMode;

public final class DisabledModeViewModel extends h1_2 {

    public final p0_2 adMode = new p0_2();
    public final p0_2 adCount = new p0_2();

    public final com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2 schedulingTask =
            new com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2(this, 18);

    /**
     * Both values are set at construction, so the first observer already sees Disable and a count
     * of 8.
     */
    public DisabledModeViewModel() {

        adMode.k(AdSourceMode.Disable);
        adCount.k(8);
    }
}
