/*
 * Submits a delivery request with a token. It first binds the repository's helper to the activity,
 * then queues BackgroundTask of kind 13. The task gets an f0_2 handler of kind 15 that is bound to
 * this model and the activity.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import executor.BackgroundExecutor;
import app.common.ObservableData;
import app.data.DatabaseRepository;
import app.listeners.DeliveryRequestActivity;
import app.sync.BackgroundTask;

public final class SubmitViewModel extends ViewModel {

    /** The notification to open, once it is marked as read and read back (f0_2 kind 15). */
    public final MutableLiveData loadingState = new MutableLiveData();
    public final MutableLiveData messageState = new MutableLiveData();
    public final ObservableData validityState = new ObservableData();
    /**
     * Starts as false and is public, so screens read and set it directly.
     */
    public Boolean acceptedFlag = false;
    public final DatabaseRepository repository = new DatabaseRepository(10);;

    public final void submitRequest(final DeliveryRequestActivity deliveryRequestActivity, final String token) {

        final androidx.appcompat.app.f0_2 baseActionHandler = new androidx.appcompat.app.f0_2(
                this,
                15,
                deliveryRequestActivity,
                false
        );

        final DatabaseRepository repository = this.repository;
        if (repository != null) {
            // ensureHelper returns on the calling thread before the submit, so its work is done
            // before the task starts.
            repository.ensureHelper(deliveryRequestActivity);
            BackgroundExecutor.executor.submit(new BackgroundTask(
                    repository,
                    deliveryRequestActivity,
                    token,
                    baseActionHandler,
                    13
            ));
        }
    }
}
