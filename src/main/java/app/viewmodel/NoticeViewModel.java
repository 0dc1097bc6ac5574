/*
 * Holds the notice screen's state as a single LiveData, next to a DatabaseRepository of kind 11.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.DatabaseRepository;

public final class NoticeViewModel extends ViewModel {

    public final MutableLiveData noticeState = new MutableLiveData();
    public final DatabaseRepository repository = new DatabaseRepository(11);;
}
