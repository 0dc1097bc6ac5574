/*
 * Reloads data for a drawer activity. It posts a loading flag, then queues g_2 of kind 16 on the
 * background executor. That task receives the activity, the PoolConfig and a WrapperDelegate of
 * kind 3 bound to this model.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.captcha.PoolConfig;
import executor.BackgroundExecutor;
import app.listeners.BaseDrawerActivity;

public final class RefreshViewModel extends ViewModel {
    public final MutableLiveData refreshState = new MutableLiveData();
    public final MutableLiveData loadingState = new MutableLiveData();
    public final PoolConfig dataLoader = new PoolConfig(25);

    public final void refreshData(BaseDrawerActivity activity) {
        final WrapperDelegate callback = new WrapperDelegate(this, 3);
        // Posted before the task is queued, so observers can show loading while the task runs.
        loadingState.postValue(true);

        final PoolConfig dataLoader = this.dataLoader;
        if (dataLoader != null) {
            BackgroundExecutor.executor.submit(new com.google.firebase.crashlytics.internal.common.g_2(
                    activity,
                    16,
                    dataLoader,
                    callback
            ));
        }
    }
}
