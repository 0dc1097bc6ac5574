package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.h1_2;
import androidx.lifecycle.p0_2;

import executor.BackgroundExecutor;
import app.data.DatabaseRepository;
import app.sync.BackgroundTask;

public final class FileViewModel extends h1_2 {

    public final p0_2 fileState = new p0_2();
    public final DatabaseRepository repository = new DatabaseRepository(13);

    /**
     * No state is set before queueing; callback code 11 receives the outcome.
     */
    public final void saveFile(Context context, String filename) {
        final WrapperDelegate callback = new WrapperDelegate(this, 11);

        final DatabaseRepository repository = this.repository;
        if (repository != null) {
            // Task mode 15 takes the repository, context, callback and filename in that order.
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
