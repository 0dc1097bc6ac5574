package app.viewmodel;

import androidx.lifecycle.h1_2;
import androidx.lifecycle.p0_2;

import app.core.ObservableData;
import app.data.DatabaseRepository;

/**
 * Uses DatabaseRepository selector 1, the same as PaymentViewModel.
 */
public final class FormViewModel extends h1_2 {

    public final ObservableData submitState = new ObservableData();
    public final p0_2 resultState = new p0_2();
    public final DatabaseRepository repository = new DatabaseRepository(1);
}
