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
    public final MutableLiveData resultState = new MutableLiveData();
    public final DatabaseRepository repository = new DatabaseRepository(1);
}
