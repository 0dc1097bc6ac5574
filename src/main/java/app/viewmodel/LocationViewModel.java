package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import executor.BackgroundExecutor;
import app.data.DatabaseRepository;
import app.listeners.BaseDrawerActivity;
import app.util.PostalLinks;

public final class LocationViewModel extends ViewModel {

    public final MutableLiveData sourceData = new MutableLiveData();
    public final MutableLiveData loadingState = new MutableLiveData();
    public final androidx.lifecycle.h_2 locationData;
    public final DatabaseRepository repository;

    /**
     * locationData is built on a flow over sourceData, mapped by MappedFlow mode 0, and runs in
     * its own coroutine scope.
     */
    public LocationViewModel() {
        kotlin.coroutines.EmptyCoroutineContext emptyContext = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        u7.g_2 cachedChannelFlow = u7.f0_2.d(
                new u7.c_2(new androidx.lifecycle.o_2(
                        sourceData,
                        null),
                        emptyContext,
                        -2,
                        kotlinx.coroutines.channels.BufferOverflow.SUSPEND
                ));

        final MappedFlow mappedFlow = new MappedFlow(
                cachedChannelFlow,
                0);
        final androidx.lifecycle.q_2 block = new androidx.lifecycle.q_2(
                mappedFlow,
                null);

        androidx.lifecycle.h_2 liveData = new androidx.lifecycle.h_2();
        liveData.l = new j.f_2();
        kotlinx.coroutines.CompletableJob supervisorJob = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        s7.c_2 dispatcherGroup = w7.n_2.a.e_2;
        kotlinx.coroutines.CoroutineScope coroutineScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(com.bumptech.glide.d_2.u(dispatcherGroup, emptyContext).m(supervisorJob));
        liveData.m = new androidx.appcompat.widget.a0(liveData, block, coroutineScope, new androidx.activity.e(liveData, 1));
        // When the mapped flow exposes a current value, it is copied in at once, so observers see
        // it before the flow emits.
        if ((Object) mappedFlow instanceof u7.a0) {
            // Chooses between j and k based on the check from i.b_2.
            if (i.b_2.x().y()) {
                liveData.j(((u7.i0_2) (u7.a0) (Object) mappedFlow).g());
            } else {
                liveData.k(((u7.i0_2) (u7.a0) (Object) mappedFlow).g());
            }
        }

        this.locationData = liveData;
        // Assigned after locationData, so nothing in the flow setup can use it.
        repository = new DatabaseRepository(10);
    }

    public final void updateLocation(BaseDrawerActivity activity) {

        // Does nothing for a user who is not logged in; loadingState stays unchanged.
        if (PostalLinks.isLoggedIn(activity)) {
            final WrapperDelegate callback = new WrapperDelegate(this, 8);
            // Loading is set before the task is queued; the callback, code 8, receives the
            // outcome.
            loadingState.postValue(true);

            final DatabaseRepository repository = this.repository;
            if (repository != null) {
                BackgroundExecutor.executor.submit(new com.google.firebase.crashlytics.internal.common.g_2(
                     activity,
                     27,
                        repository,
                     callback
                ));
            }
        }

    }
}
