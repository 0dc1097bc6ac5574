/*
 * Pairs a ContentUpdater with a LiveData for status, the same layout as ProgressViewModel.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.ContentUpdater;

public final class StatusViewModel extends ViewModel {

    public final ContentUpdater contentUpdater = new ContentUpdater();
    public final MutableLiveData statusState = new MutableLiveData();
}
