package app.viewmodel;

import androidx.lifecycle.h1_2;
import androidx.lifecycle.p0_2;

import app.data.DatabaseRepository;

public final class ConfigViewModel extends h1_2 {

    public final p0_2 versionState = new p0_2();
    public final p0_2 urlState = new p0_2();
    public final p0_2 titleState = new p0_2();
    public final p0_2 bodyState = new p0_2();
    public final p0_2 buttonState = new p0_2();
    public final p0_2 enabledState = new p0_2();
    public final DatabaseRepository repository = new DatabaseRepository(12);

    /**
     * Only enabledState gets a starting value; the other holders stay unset until loaded.
     */
    public ConfigViewModel() {
        enabledState.k(false);
    }
}
