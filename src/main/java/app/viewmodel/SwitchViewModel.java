/*
 * Holds a DatabaseRepository of kind 9 and an enabled flag that starts as true, so observers see
 * the enabled state before any update.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.DatabaseRepository;

public final class SwitchViewModel extends ViewModel {

    public final DatabaseRepository repository = new DatabaseRepository(9);;
    public final MutableLiveData enabledState = new MutableLiveData(true);

    public SwitchViewModel() {
        new MutableLiveData();
    }
}
