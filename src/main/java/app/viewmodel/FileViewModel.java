/*
 * Saves a named file through the repository on the background executor. Results go to a
 * WrapperDelegate of kind 11 bound to this model.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import executor.BackgroundExecutor;
import app.data.DatabaseRepository;
import app.sync.BackgroundTask;

public final class FileViewModel extends ViewModel {

    public final MutableLiveData fileState = new MutableLiveData();
    public final DatabaseRepository repository = new DatabaseRepository(13);

    public final void saveFile(Context context, String filename) {
        final WrapperDelegate callback = new WrapperDelegate(this, 11);

        final DatabaseRepository repository = this.repository;
        // Nothing is queued if repository is null, and no state is posted before the task starts.
        if (repository != null) {
            // BackgroundTask of kind 15 receives the repository, context, callback and filename.
            BackgroundExecutor.executor.submit(new BackgroundTask(
                    repository,
                    context,
                    callback,
                filename,
                    15
            ));
        }
    }
}
