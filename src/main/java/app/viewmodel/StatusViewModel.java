package app.viewmodel;

import androidx.lifecycle.h1_2;
import androidx.lifecycle.p0_2;

import app.data.ContentUpdater;

/**
 * Pairs a ContentUpdater with a single status holder.
 */
public final class StatusViewModel extends h1_2 {

    public final ContentUpdater contentUpdater = new ContentUpdater();
    public final p0_2 statusState = new p0_2();
}
