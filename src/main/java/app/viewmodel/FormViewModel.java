package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.common.ObservableData;
import app.data.DatabaseRepository;

/**
 * Uses DatabaseRepository selector 1, the same as PaymentViewModel.
 */
public final class FormViewModel extends ViewModel {

    public final ObservableData submitState = new ObservableData();
    /** The wording of the done screen, read from the information table. */
    public final MutableLiveData resultState = new MutableLiveData();
    /** The error text shown by the done screen. */
    public final MutableLiveData errorMessage = new MutableLiveData();
    public final DatabaseRepository repository = new DatabaseRepository(1);
}
