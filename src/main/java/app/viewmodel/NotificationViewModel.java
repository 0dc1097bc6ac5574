package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import executor.BackgroundExecutor;
import app.data.DatabaseRepository;
import app.listeners.BaseDrawerActivity;
import app.util.PostalLinks;

public final class NotificationViewModel extends ViewModel {

    public final MutableLiveData sourceData = new MutableLiveData();
    public final MutableLiveData loadingState = new MutableLiveData();
    public final androidx.lifecycle.LiveData unreadCount;
    public final DatabaseRepository repository;

    /**
     * unreadCount is built on a flow over sourceData, mapped by FlowSourceWrapper kind 0, and runs in
     * its own coroutine scope.
     */
    public NotificationViewModel() {
        // sourceData is read as a flow (FlowLiveDataConversions.asFlow), FlowSourceWrapper kind 0
        // maps each notification list to its unread count, and asLiveData collects the counts
        // back into a LiveData on the main thread.
        final FlowSourceWrapper mappedFlow = new FlowSourceWrapper(
                androidx.lifecycle.FlowLiveDataConversions.asFlow(sourceData),
                0);
        androidx.lifecycle.LiveData liveData = androidx.lifecycle.FlowLiveDataConversions.asLiveData(mappedFlow);

        this.unreadCount = liveData;
        // Assigned after unreadCount, so nothing in the flow setup can use it.
        repository = new DatabaseRepository(10);
    }

    public final void refreshNotifications(BaseDrawerActivity activity) {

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
