/*
 * Caches the device model string from Build.MODEL in a shared atomic reference. The value is read
 * once with double-checked locking, and later calls return it without locking.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import android.os.Build;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DeviceModelCache {

    public static final AtomicReference modelCache = new AtomicReference();
    
    public static String getModel() {
        AtomicReference ref = modelCache;
        String model = (String)ref.get();
        if (model == null) {
            synchronized (ref) {
                // Reading again inside the lock means two threads racing past the first null check
                // still set the value only once.
                model = (String)ref.get();
                if (model == null) {
                    model = Build.MODEL;
                    ref.set(model);
                }
            }
        }
        return model;
    }
}
