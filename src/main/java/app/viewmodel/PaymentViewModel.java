/*
 * Holds payment and cancel events as ObservableData, a result LiveData, and a DatabaseRepository
 * of kind 1, the same kind FormViewModel uses.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.common.ObservableData;
import app.data.DatabaseRepository;

public final class PaymentViewModel extends ViewModel {

    public final ObservableData paymentState = new ObservableData();
    public final ObservableData cancelState = new ObservableData();
    public final MutableLiveData resultState = new MutableLiveData();
    public final DatabaseRepository repository = new DatabaseRepository(1);
}
