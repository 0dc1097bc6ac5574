package app.viewmodel;

import androidx.lifecycle.h1_2;
import androidx.lifecycle.p0_2;

import app.core.ObservableData;
import app.data.DatabaseRepository;

/**
 * Payment and cancel use separate state holders, so their events stay apart.
 */
public final class PaymentViewModel extends h1_2 {

    public final ObservableData paymentState = new ObservableData();
    public final ObservableData cancelState = new ObservableData();
    public final p0_2 resultState = new p0_2();
    public final DatabaseRepository repository = new DatabaseRepository(1);
}
