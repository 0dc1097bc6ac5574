package app.viewmodel;

import androidx.lifecycle.h1_2;
import androidx.lifecycle.p0_2;

import app.data.ContentUpdater;

public final class ProgressViewModel extends h1_2 {

    public final ContentUpdater contentUpdater = new ContentUpdater();
    public final p0_2 progressState = new p0_2();
}
