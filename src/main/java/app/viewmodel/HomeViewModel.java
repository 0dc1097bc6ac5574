/*
 * Holds the home screen's one LiveData, a PoolConfig of kind 22 and a ListHolder kept as
 * sessionHolder, with no logic of its own.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.captcha.PoolConfig;
import app.listeners.ListHolder;

public final class HomeViewModel extends ViewModel {

    public final MutableLiveData liveDataA = new MutableLiveData();
    public final PoolConfig dataLoader;
    public final ListHolder sessionHolder;

    public HomeViewModel() {
        new MutableLiveData();
        dataLoader = new PoolConfig(22);
        sessionHolder = new ListHolder();
    }
}
