package com.gardetra.android.service;

/** Told once the app's configuration is loaded (ConfigLoadingTask.check). */
public interface ConfigLoadedCallback {
    void onLoaded();
}
