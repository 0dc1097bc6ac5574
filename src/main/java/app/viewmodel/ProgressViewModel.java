/*
 * Pairs a ContentUpdater with a LiveData for progress, with no logic of its own.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.ContentUpdater;

public final class ProgressViewModel extends ViewModel {

    public final ContentUpdater contentUpdater = new ContentUpdater();
    public final MutableLiveData progressState = new MutableLiveData();
}
