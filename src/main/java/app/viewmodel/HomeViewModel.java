package app.viewmodel;

import androidx.lifecycle.h1_2;
import androidx.lifecycle.p0_2;

import app.captcha.PoolConfig;
import app.listeners.ListHolder;

/**
 * Fields are set in the constructor body; dataLoader is built with selector 22.
 */
public final class HomeViewModel extends h1_2 {

    public final p0_2 liveDataA = new p0_2();
    public final PoolConfig dataLoader;
    public final ListHolder sessionHolder;

    public HomeViewModel() {
        new p0_2();
        dataLoader = new PoolConfig(22);
        sessionHolder = new ListHolder();
    }
}
