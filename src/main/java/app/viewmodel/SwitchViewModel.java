package app.viewmodel;

import androidx.lifecycle.h1_2;
import androidx.lifecycle.p0_2;

import app.data.DatabaseRepository;

public final class SwitchViewModel extends h1_2 {

    public final DatabaseRepository repository = new DatabaseRepository(9);;
    /**
     * Starts true, unlike ConfigViewModel's enabledState, which starts false.
     */
    public final p0_2 enabledState = new p0_2(true);

    public SwitchViewModel() {
        new p0_2();
    }
}
